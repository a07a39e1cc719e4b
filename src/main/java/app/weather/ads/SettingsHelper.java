package app.weather.ads;

/**
 * Static access to the interstitial of the last AdHelper built.
 */
public class SettingsHelper {
    /**
     * Shows the interstitial when one is loaded, otherwise requests one.
     */
    public static void loadAd() {
        if (AdHelper.current != null) {
            AdHelper.current.showOrLoad();
        }
    }

    public static void destroyAd() {
        AdHelper.current = null;
    }
}
