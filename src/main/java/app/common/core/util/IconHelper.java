package app.common.core.util;

import android.content.Context;

import com.weather.today.forecast.local.R;

/**
 * Weather icon codes 1 to 44 to drawables, one icon per kind of weather. The placeholder icons read
 * on light and dark backgrounds alike, so neither flag changes the pick.
 */
public class IconHelper {
    public static int getIconResource(Context context, int iconCode, boolean large, boolean isLightTheme) {
        return switch (iconCode) {
            case 1, 2, 5 -> R.drawable.ic_weather_sun;
            case 3, 4, 35, 36 -> R.drawable.ic_weather_partly_cloudy;
            case 11 -> R.drawable.ic_weather_fog;
            case 12, 13, 14, 18, 39, 40 -> R.drawable.ic_weather_rain;
            case 15, 16, 17, 41, 42 -> R.drawable.ic_weather_storm;
            case 19, 20, 21, 22, 23, 43, 44 -> R.drawable.ic_weather_snow;
            case 24, 25, 26, 29 -> R.drawable.ic_weather_sleet;
            case 30 -> R.drawable.ic_weather_hot;
            case 31 -> R.drawable.ic_weather_cold;
            case 32 -> R.drawable.ic_weather_wind;
            case 33, 34, 37 -> R.drawable.ic_weather_moon;
            // 6, 7, 8, 38 and codes outside the table
            default -> R.drawable.ic_weather_cloud;
        };
    }
}
