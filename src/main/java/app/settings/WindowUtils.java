/*
 * Static helpers for windows and home-screen widgets: hiding the soft keyboard, adjusting the
 * status bar, picking a widget background drawable by weather code and formatting a millisecond
 * timestamp string.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RemoteViews;

import com.weather.today.forecast.local.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WindowUtils {
    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token identifies the window whose keyboard is hidden; flag 0
        // asks for no special hide conditions.
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void setTransparentStatusBar(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucentStatusBar(Window window) {
        // Adds FLAG_TRANSLUCENT_STATUS to the window's existing flags rather than replacing them.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Same code-to-background table as WeatherFragment.setBackgroundForCode; other codes keep the
     * layout's image.
     */
    public static void setBackgroundImage(RemoteViews remoteViews, int viewId, int code) {
        int background;
        // Day codes map to bg_ images and night codes 33 to 35 and 38 to 44 to nt_ images; code
        // 36, for example, falls to default.
        switch (code) {
            case 1, 2, 3, 4, 5, 30 -> background = R.drawable.bg_sunny;
            case 6, 7, 8, 11, 31, 32 -> background = R.drawable.bg_cloudy;
            case 12, 13, 14, 18 -> background = R.drawable.bg_rain;
            case 15, 16, 17 -> background = R.drawable.bg_thunder;
            case 19, 20, 21, 22, 23 -> background = R.drawable.bg_snow;
            case 33, 34, 35 -> background = R.drawable.nt_bg_sunny;
            case 39, 40 -> background = R.drawable.nt_bg_rain;
            case 41, 42 -> background = R.drawable.nt_bg_thunder;
            case 38, 43, 44 -> background = R.drawable.nt_bg_cloudy;
            default -> {
                return;
            }
        }
        remoteViews.setImageViewResource(viewId, background);
    }

    /**
     * epochMillis is a number of milliseconds written as text.
     */
    public static String formatDate(String epochMillis, String pattern) {
        // Long.parseLong throws NumberFormatException for text that is not a whole number, such as
        // an empty string; the result uses the device's default time zone and locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(epochMillis)));
    }
}
