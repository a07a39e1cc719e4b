/*
 * Builds a standard-size banner AdView for an activity, puts it as the only child of the given
 * container and starts its ad request; the ad unit id must be set before building.
 */
package app.util;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner ad into the given FrameLayout and requests its ad.
 */
public class AdBannerBuilder {
    private final Activity activity;
    private final FrameLayout container;
    private String adUnitId;

    private AdBannerBuilder(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * with and create are interchangeable; each returns a fresh builder.
     */
    public static AdBannerBuilder with(Activity activity, FrameLayout container) {
        return new AdBannerBuilder(activity, container);
    }

    public static AdBannerBuilder create(Activity activity, FrameLayout container) {
        return new AdBannerBuilder(activity, container);
    }

    public AdBannerBuilder setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Same as build but drops the returned AdView.
     */
    public void load() {
        build();
    }

    public AdView build() {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // Clearing first means repeated builds replace the banner instead of stacking several.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
