/*
 * Each shouldNotify check returns false at once when its switch is off. It then compares the first
 * five hourly forecasts against a threshold and returns true if any of them meets it. Forecast
 * temperatures are treated as Celsius; when Fahrenheit is selected, they are converted and
 * compared with a separate Fahrenheit threshold. getMaxPrecipitation scans the same five entries
 * against the umbrella threshold to report the highest chance found.
 */
package app.settings;

import app.weather.model.HourlyForecast;

import java.util.List;

/**
 * Decides which forecast alerts to raise. Each check reads its on/off switch and threshold from
 * PrefsStore on every call, and every switch defaults to on.
 */
public class WeatherAlerts {
    public static boolean isShowPrepareYourDay() {
        return PrefsStore.getInstance().getValueWithDefault("is_show_prepare_your_day", Boolean.class, true);
    }

    public static boolean isNotifyCoat() {
        return PrefsStore.getInstance().getValueWithDefault("state_notify_coat", Boolean.class, true);
    }

    public static boolean isNotifyHighTemperature() {
        return PrefsStore.getInstance().getValueWithDefault("state_notify_high_temperature", Boolean.class, true);
    }

    public static boolean isNotifyLowTemperature() {
        return PrefsStore.getInstance().getValueWithDefault("state_notify_low_temperature", Boolean.class, true);
    }

    public static boolean isNotifyUmbrella() {
        return PrefsStore.getInstance().getValueWithDefault("state_notify_umbrella", Boolean.class, true);
    }

    /**
     * The list must hold at least five entries, since get is called for indices 0 to 4; entries
     * after the fifth are ignored.
     */
    public static boolean shouldNotifyCoat(List<HourlyForecast> hourlyForecasts) {
        boolean isCelsius = PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, true);
        boolean isShow = isNotifyCoat();
        if (!isShow) {
            return false;
        }
        // The is_temperature_f key read as true selects Celsius and the value_notify_coat_c
        // threshold, default 16. Otherwise value_notify_coat_f, default 60, is used.
        int value = isCelsius ? PrefsStore.getInstance().getValueWithDefault("value_notify_coat_c", Integer.class, 16) : PrefsStore.getInstance().getValueWithDefault("value_notify_coat_f", Integer.class, 60);
        boolean should = false;
        if (isCelsius) {
            // The loop never breaks, so all five entries are read even after a match. The raw
            // temperature is compared, so 16.4 is not at or below 16.
            for (int i = 0; i < 5; i++) {
                if (hourlyForecasts.get(i).temperature <= value) {
                    should = true;
                }
            }
        } else {
            for (int i = 0; i < 5; i++) {
                // The product is truncated before 32 is added: 15.5 gives 27.9, which becomes 27 +
                // 32 = 59, at or below the default 60. Likewise -0.5 truncates to 0 and gives 32,
                // while UnitFormatter adds 32 first and shows 31.
                if ((int) (hourlyForecasts.get(i).temperature * 1.8) + 32 <= value) {
                    should = true;
                }
            }
        }
        return should;
    }

    public static boolean shouldNotifyHighTemperature(List<HourlyForecast> hourlyForecasts) {
        boolean isCelsius = PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, true);
        boolean isShow = isNotifyHighTemperature();
        if (!isShow) {
            return false;
        }
        // The defaults are 35 for Celsius and 95 for Fahrenheit.
        int value = isCelsius ? PrefsStore.getInstance().getValueWithDefault("value_notify_high_temperature", Integer.class, 35) : PrefsStore.getInstance().getValueWithDefault("value_notify_high_temperature_f", Integer.class, 95);
        boolean should = false;
        if (isCelsius) {
            for (int i = 0; i < 5; i++) {
                if (hourlyForecasts.get(i).temperature >= value) {
                    should = true;
                }
            }
        } else {
            for (int i = 0; i < 5; i++) {
                // With the truncation, 35.0 gives 63 + 32 = 95 and alerts at the default, while
                // 34.9 gives 62 + 32 = 94 and does not.
                if ((int) (hourlyForecasts.get(i).temperature * 1.8) + 32 >= value) {
                    should = true;
                }
            }
        }
        return should;
    }

    public static boolean shouldNotifyLowTemperature(List<HourlyForecast> hourlyForecasts) {
        boolean isCelsius = PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, true);
        boolean isShow = isNotifyLowTemperature();
        if (!isShow) {
            return false;
        }
        // The defaults are 0 and 32, the freezing point in each scale. The test is at or below.
        int value = isCelsius ? PrefsStore.getInstance().getValueWithDefault("value_notify_low_temperature", Integer.class, 0) : PrefsStore.getInstance().getValueWithDefault("value_notify_low_temperature_f", Integer.class, 32);
        boolean should = false;
        if (isCelsius) {
            for (int i = 0; i < 5; i++) {
                if (hourlyForecasts.get(i).temperature <= value) {
                    should = true;
                }
            }
        } else {
            for (int i = 0; i < 5; i++) {
                if ((int) (hourlyForecasts.get(i).temperature * 1.8) + 32 <= value) {
                    should = true;
                }
            }
        }
        return should;
    }

    public static boolean shouldNotifyUmbrella(List<HourlyForecast> hourlyForecasts) {
        boolean isShow = isNotifyUmbrella();
        if (!isShow) {
            return false;
        }
        // The threshold defaults to 50, and a forecast exactly at it counts because the test is
        // >=.
        int value = PrefsStore.getInstance().getValueWithDefault("value_notify_umbrella", Integer.class, 50);
        boolean should = false;
        for (int i = 0; i < 5; i++) {
            if (hourlyForecasts.get(i).precipitationProbability >= value) {
                should = true;
            }
        }
        return should;
    }

    public static int getMaxPrecipitation(List<HourlyForecast> hourlyForecasts) {
        int value = PrefsStore.getInstance().getValueWithDefault("value_notify_umbrella", Integer.class, 50);
        // Starting max at the threshold keeps the result from ever falling below it. With
        // threshold 50, probabilities 30, 70 and 60 give 70, and all values under 50 give 50
        // itself.
        int max = value;
        for (int i = 0; i < 5; i++) {
            if (hourlyForecasts.get(i).precipitationProbability >= value) {
                if (hourlyForecasts.get(i).precipitationProbability > max) {
                    max = hourlyForecasts.get(i).precipitationProbability;
                }
            }
        }
        return max;
    }
}
