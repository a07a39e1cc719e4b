/*
 * Turns raw weather values into display strings in the units the user picked, reading each choice
 * from PrefsStore on every call. Speed, pressure, distance and precipitation use parallel arrays
 * of unit labels and multipliers, indexed by the stored value. Temperatures arrive in Celsius and
 * are converted to Fahrenheit when that unit is selected. Times use a 24-hour or 12-hour pattern.
 * The get and is methods return the raw stored settings with the same defaults the formatters use.
 */
package app.settings;

import android.content.Context;

import app.weather.data.model.CurrentConditions;
import app.weather.store.WeatherDataLoader;

import com.weather.today.forecast.local.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UnitFormatter {
    /**
     * Shared by the precipitation and distance formatters. "#.#" keeps at most one decimal and
     * rounds half-even by default, so 1.25 prints "1.2".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#.#");

    public static String formatSpeed(double speed, boolean isShowUnit) {
        String[] units = new String[]{"kph", "mph", "km/h", "m/s", "knots", "ft/s"};
        // The factors convert from km/h, so 100 at index 1 gives 62 mph and at index 3 gives 27
        // m/s. Indices 0 and 2 both keep the value and differ only in their label.
        float[] multi = new float[]{1, 0.6213712f, 1f, 0.2777778f, 0.5399568f, 0.9113444f};

        // The default index 2 means km/h. A stored index outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        int index = PrefsStore.getInstance().getValueWithDefault("unit_speed", Integer.class, 2);
        // The int cast truncates toward zero, so 15.9 km/h shows "15".
        return ((int) (speed * multi[index])) + (isShowUnit ? " " + units[index] : "");
    }

    /**
     * Input is in inches, so 0.5 at index 0 gives "12.7 mm". decimalFormat keeps at most one
     * decimal, so 3.0 prints "3".
     */
    public static String formatPrecipitation(double precipitation) {
        int index = PrefsStore.getInstance().getValueWithDefault("unit_precipitation", Integer.class, 0);
        String[] units = new String[]{"mm", "in"};
        // Index 1 leaves inches unchanged.
        float[] multi = new float[]{25.4f, 1};

        return decimalFormat.format(precipitation * multi[index]) + " " + units[index];
    }

    public static String formatSpeedWithUnit(double speed) {
        String[] units = new String[]{"kph", "mph", "km/h", "m/s", "knots", "ft/s"};
        float[] multi = new float[]{1, 0.6213712f, 1f, 0.2777778f, 0.5399568f, 0.9113444f};

        int index = PrefsStore.getInstance().getValueWithDefault("unit_speed", Integer.class, 2);
        // Gives the same result as formatSpeed(speed, true).
        return ((int) (multi[index] * speed)) + " " + units[index];

    }

    public static String formatTemperatureNumber(double temperature) {
        // The is_temperature_f key read as true, which is also the default, selects Celsius. False
        // converts with C × 1.8 + 32 and then truncates, so 21.6 gives 70.
        boolean isCelsius = PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, true);
        return (isCelsius ? (int) temperature : (int) (temperature * 1.8 + 32.0)) + "";
    }

    public static boolean isCelsius() {
        return PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, true);
    }

    public static int getTimeFormat() {
        return PrefsStore.getInstance().getValueWithDefault("unit_time_format", Integer.class, 1);
    }

    public static boolean isFirstOpenApp() {
        return PrefsStore.getInstance().getValueWithDefault("is_first_open_app", Boolean.class, true);
    }

    public static boolean isSoundNotification() {
        return PrefsStore.getInstance().getValueWithDefault("is_sound_notification", Boolean.class, true);
    }

    public static boolean isAfternoon() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23 and the test is strict, so 12:30 is not afternoon and
        // 13:00 onward is.
        return calendar.get(Calendar.HOUR_OF_DAY) > 12;
    }

    public static boolean isVibrateWhenPrompted() {
        return PrefsStore.getInstance().getValueWithDefault("is_vibrate when prompted", Boolean.class, true);
    }

    public static int getSpeedUnit() {
        return PrefsStore.getInstance().getValueWithDefault("unit_speed", Integer.class, 2);
    }

    public static String formatPressure(CurrentConditions currentConditions) {
        int index = PrefsStore.getInstance().getValueWithDefault("value_pressure", Integer.class, 0);
        String[] units = new String[]{"mb", "inHg", "psi", "bar", "mmHg"};
        // The factors convert from millibars, so 1013 at index 1 gives 29.91, which truncates to
        // "29 inHg".
        float[] multi = new float[]{1, 0.0295301f, 0.0145038f, 0.001f, 0.750062f};

        return ((int) (multi[index] * currentConditions.pressure)) + " " + units[index];
    }

    public static String formatTemperature(double temperatureInCelsius, Context context) {
        boolean isCelsius = PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, true);
        // Index 0 holds the Celsius label and index 1 the Fahrenheit one, chosen by the same flag
        // as the number.
        String[] temperatureUnits = new String[]{context.getString(R.string._doC), context.getString(R.string._doF)};
        return (isCelsius ? ((int) temperatureInCelsius) + temperatureUnits[0] : ((int) (temperatureInCelsius * 1.8 + 32.0)) + temperatureUnits[1]);
    }

    public static int getPressureUnit() {
        return PrefsStore.getInstance().getValueWithDefault("value_pressure", Integer.class, 0);
    }

    public static String formatDistance(double distance) {
        int index = PrefsStore.getInstance().getValueWithDefault("unit_distance", Integer.class, 0);
        String[] units = new String[]{"km", "mi"};
        // At index 1, 10 km gives "6.2 mi".
        float[] multiDis = new float[]{1, 0.62137f};

        return decimalFormat.format(distance * multiDis[index]) + " " + units[index];
    }

    public static int getPrecipitationUnit() {
        return PrefsStore.getInstance().getValueWithDefault("unit_precipitation", Integer.class, 0);
    }

    public static String formatTemperatureDegree(double temperatureInCelsius, Context context) {
        boolean isCelsius = PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, true);
        // Both branches append the same degree string, so the result carries no C or F.
        return isCelsius ? ((int) temperatureInCelsius) + context.getString(R.string._do) : ((int) (temperatureInCelsius * 1.8 + 32.0)) + context.getString(R.string._do);
    }

    public static String getTemperatureUnit(Context context) {
        boolean isCelsius = PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, true);
        int strRes = isCelsius ? R.string._doC : R.string._doF;
        return context.getString(strRes);
    }

    public static String formatTime(String format, long time) {
        int timeUnit = PrefsStore.getInstance().getValueWithDefault("unit_time_format", Integer.class, 1);
        // A stored 1, the default, picks 24-hour; any other value picks 12-hour with an AM/PM
        // marker.
        String pattern = (timeUnit == 1) ? "HH:mm" : "hh:mm a";
        // The time arrives in seconds and is scaled to milliseconds before it is handed on.
        return WeatherDataLoader.formatTime(format, time * 1000, pattern);
    }

    public static String formatTimeOfDay(long time) {
        int timeUnit = PrefsStore.getInstance().getValueWithDefault("unit_time_format", Integer.class, 1);
        // Here the test is on 0, so a stored value other than 0 or 1 gets 24-hour output, while
        // formatTime gives it 12-hour.
        String pattern = (timeUnit == 0) ? "hh:mm a" : "HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // The long is boxed and read as milliseconds since the epoch, not seconds.
        return format.format(time);
    }

    public static String formatTimeWithPatterns(long time, String patternUnit1, String patternUnit2) {
        int timeUnit = PrefsStore.getInstance().getValueWithDefault("unit_time_format", Integer.class, 1);
        // A stored 0 picks patternUnit1 and any other value picks patternUnit2, the same split as
        // formatTimeOfDay.
        String pattern = (timeUnit == 0) ? patternUnit1 : patternUnit2;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(time);
    }

    public static int getDistanceUnit() {
        return PrefsStore.getInstance().getValueWithDefault("unit_distance", Integer.class, 0);
    }
}
