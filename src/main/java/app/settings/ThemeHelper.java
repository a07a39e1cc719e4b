/*
 * Maps the stored "theme" integer, THEME_DARK when unset, to style resources for the app and its
 * alert dialogs. Only THEME_DARK gives the dark styles; THEME_LIGHT and any other value give the
 * light ones.
 */
package app.settings;

import com.weather.today.forecast.local.R;

public class ThemeHelper {
    public static int getAlertDialogStyle() {
        int theme = PrefsStore.getInstance().getValueWithDefault("theme", Integer.class, AppConstants.ThemeSettings.THEME_DARK);
        switch (theme) {
            case AppConstants.ThemeSettings.THEME_LIGHT:
                return R.style.AppCompatAlertDialogStyle;
            case AppConstants.ThemeSettings.THEME_DARK:
                // Breaking out of the switch reaches the dark return below it, which is the only
                // path to that return.
                break;
            default:
                return R.style.AppCompatAlertDialogStyle;
        }
        return R.style.AppCompatAlertDialogDarkStyle;
    }

    public static int getAppTheme() {
        int theme = PrefsStore.getInstance().getValueWithDefault("theme", Integer.class, AppConstants.ThemeSettings.THEME_DARK);
        switch (theme) {
            case AppConstants.ThemeSettings.THEME_LIGHT:
                return R.style.AppTheme_NoActionBar_Light;
            case AppConstants.ThemeSettings.THEME_DARK:
                break;
            default:
                return R.style.AppTheme_NoActionBar_Light;
        }
        return R.style.AppTheme_NoActionBar_Dark;
    }

    public static boolean isLightTheme() {
        int theme = PrefsStore.getInstance().getValueWithDefault("theme", Integer.class, AppConstants.ThemeSettings.THEME_DARK);
        // An unknown stored value gives false here, although the two style getters give it the
        // light styles.
        return theme == AppConstants.ThemeSettings.THEME_LIGHT;
    }
}
