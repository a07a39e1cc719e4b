// Stand-in for a Google Mobile Ads SDK internal that app/ads/bridge calls (plain: called members only).
package app.ads.bridge;

public final class SettingsProvider {
    private static final SettingsProvider SETTINGS = new SettingsProvider();

    public static SettingsProvider getSettings() {
        return SETTINGS;
    }

    public <T> T get(SettingKey<T> key) {
        return key.defaultValue;
    }
}
