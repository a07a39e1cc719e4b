package app.util;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the native ads loaded so far; the list is never null and may be empty.
 */
public class AdManager {
    private static AdManager instance;
    private final List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        nativeAds.add(nativeAd);
    }

    public List<UnifiedNativeAd> getNativeAds() {
        return nativeAds;
    }
}
