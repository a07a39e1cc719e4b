package app.weather.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * An interstitial ad for one activity. The last one built is the one SettingsHelper's static
 * calls act on; onClose runs when a shown ad is closed.
 */
public class AdHelper {
    static AdHelper current;
    private final InterstitialAd interstitialAd;

    private AdHelper(Builder builder) {
        interstitialAd = new InterstitialAd(builder.activity);
        interstitialAd.setAdUnitId(builder.adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                builder.onClose.run();
            }
        });
        if (builder.preload) {
            load();
        }
        current = this;
    }

    public boolean isAdLoaded() {
        return interstitialAd.isLoaded();
    }

    void load() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad when one is loaded, otherwise requests one.
     */
    void showOrLoad() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            load();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final String adUnitId;
        private final Runnable onClose;
        private boolean preload;

        public Builder(Activity activity, String adUnitId, Runnable onClose) {
            this.activity = activity;
            this.adUnitId = adUnitId;
            this.onClose = onClose;
        }

        /**
         * This helper shows no banner (banners come from app.util.AdBannerBuilder), so the value
         * changes nothing.
         */
        public Builder setShowBanner(boolean showBanner) {
            return this;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public AdHelper build() {
            return new AdHelper(this);
        }
    }
}
