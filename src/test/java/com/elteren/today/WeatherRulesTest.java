/*
 * Checks the pure rules under the weather pages against a Robolectric app. It covers the four
 * warning rules and the precipitation maximum over a list of hours, the notification icon picked
 * for a temperature, the unit formatters under each stored unit choice, and the trimming of a
 * cached daily forecast to today onward. Tests change PrefsStore values partway through and rely
 * on later assertions seeing them, so the order of steps inside each test matters. Hour lists come
 * from hours(), which feeds one number into both the temperature and the precipitation
 * probability.
 */
package com.elteren.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.settings.PrefsStore;
import app.settings.UnitFormatter;
import app.settings.WeatherAlerts;
import app.settings.WeatherNotification;
import app.weather.data.model.CurrentConditions;
import app.weather.model.DailyForecast2;
import app.weather.model.HourlyForecast;
import app.weather.store.WeatherDataLoader;

import com.weather.today.forecast.local.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The rules the weather pages rest on: warnings, unit conversions, past days of the cached forecast. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {
    /**
     * Singleton store; values written with putValue change what WeatherAlerts and UnitFormatter
     * read on their next call.
     */
    private PrefsStore prefs;
    private Context app;

    @Before
    public void setUp() {
        // The Context from a fresh AppHost is the one passed to the icon, formatter and cache
        // calls below.
        app = new AppHost().app;
        prefs = PrefsStore.getInstance();
    }

    /**
     * Builds one HourlyForecast per value and sets both fields from it, so hours(0, 0, 50) is a
     * 50% rain chance in the third hour and also a 50° hour. The int cast truncates, so 34.9 gives
     * a probability of 34.
     */
    private static List<HourlyForecast> hours(double... temperatures) {
        List<HourlyForecast> list = new ArrayList<>();
        for (double t : temperatures) {
            HourlyForecast h = new HourlyForecast();
            h.temperature = t;
            h.precipitationProbability = (int) t;
            list.add(h);
        }
        return list;
    }

    /**
     * Every rule looks only at the first five hours. Each false case puts a value that would trip
     * the rule in a sixth hour, and each true case puts it in the fifth or earlier. Traced
     * defaults: coat fires at 16 but not 17, high at 35 but not 34.9, low at 0 but not 0.5, and
     * umbrella at 50 but not 49.
     */
    @Test
    public void warningsFireAtTheirThresholdsInTheFirstFiveHoursAndOnlyWhenSwitchedOn() {
        assertTrue(WeatherAlerts.isShowPrepareYourDay());
        assertTrue(WeatherAlerts.shouldNotifyCoat(hours(20, 20, 20, 20, 16)));
        assertFalse(WeatherAlerts.shouldNotifyCoat(hours(20, 20, 20, 20, 17, 0)));
        assertTrue(WeatherAlerts.shouldNotifyHighTemperature(hours(20, 35, 20, 20, 20)));
        assertFalse(WeatherAlerts.shouldNotifyHighTemperature(hours(20, 34.9, 20, 20, 20, 40)));
        assertTrue(WeatherAlerts.shouldNotifyLowTemperature(hours(5, 5, 0, 5, 5)));
        assertFalse(WeatherAlerts.shouldNotifyLowTemperature(hours(5, 5, 0.5, 5, 5, -9)));
        assertTrue(WeatherAlerts.shouldNotifyUmbrella(hours(0, 0, 0, 0, 50)));
        assertFalse(WeatherAlerts.shouldNotifyUmbrella(hours(0, 0, 49, 0, 0, 99)));
        // With the default threshold the maximum is 70, not 99, since 99 is the sixth hour. The
        // next case expects 50 although its hours peak at 30, so the expected values match the
        // larger of the umbrella threshold and the first-five maximum.
        assertEquals(70, WeatherAlerts.getMaxPrecipitation(hours(30, 70, 60, 0, 0, 99)));
        assertEquals(50, WeatherAlerts.getMaxPrecipitation(hours(30, 10, 0, 0, 0)));

        // Lowering the umbrella threshold to 20 moves that floor: hours peaking at 30 now report
        // 30, and a 20% hour is enough for the umbrella warning.
        prefs.putValue("value_notify_umbrella", 20);
        assertEquals(30, WeatherAlerts.getMaxPrecipitation(hours(30, 10, 0, 0, 0)));
        assertTrue(WeatherAlerts.shouldNotifyUmbrella(hours(0, 0, 20, 0, 0)));

        // Fahrenheit: each temperature converted, truncated, against the _f thresholds (60, 95, 32).
        prefs.putValue("is_temperature_f", false);
        // Traced: 16 °C is 60.8 °F, truncated to 60, which meets the coat threshold. 16.2 °C is
        // 61.16 °F, truncated to 61, which misses it.
        assertTrue(WeatherAlerts.shouldNotifyCoat(hours(20, 20, 20, 20, 16)));
        assertFalse(WeatherAlerts.shouldNotifyCoat(hours(20, 20, 20, 20, 16.2)));
        // 35 °C gives exactly 95 °F, while 34.9 °C gives 94.82, truncated to 94.
        assertTrue(WeatherAlerts.shouldNotifyHighTemperature(hours(0, 0, 35, 0, 0)));
        assertFalse(WeatherAlerts.shouldNotifyHighTemperature(hours(0, 0, 34.9, 0, 0)));
        // Truncation toward zero decides the low case: -0.5 °C is 31.1 °F, kept as 31, at or below
        // 32. 0.6 °C is 33.08 °F, kept as 33.
        assertTrue(WeatherAlerts.shouldNotifyLowTemperature(hours(9, 9, -0.5, 9, 9)));
        assertFalse(WeatherAlerts.shouldNotifyLowTemperature(hours(9, 9, 0.6, 9, 9)));

        // With all four state_ switches off, every warning must stay silent whatever the values.
        for (String key : new String[]{"state_notify_coat", "state_notify_high_temperature", "state_notify_low_temperature", "state_notify_umbrella"}) {
            prefs.putValue(key, false);
        }
        // These hours trip all four rules at once: -50 for coat and low, and 100 for high and, as
        // a 100% chance, for umbrella. A single true would therefore show a switch being ignored.
        List<HourlyForecast> all = hours(-50, 100, -50, 100, 100);
        assertFalse(WeatherAlerts.shouldNotifyCoat(all) || WeatherAlerts.shouldNotifyHighTemperature(all)
                || WeatherAlerts.shouldNotifyLowTemperature(all) || WeatherAlerts.shouldNotifyUmbrella(all));
    }

    /**
     * 72 and -5 map to drawables built from the value, with a t added below zero. 141 has no
     * drawable and falls back to the launcher mipmap.
     */
    @Test
    public void notificationIconShowsTheTemperatureOrTheLauncherBeyondItsDrawables() {
        assertEquals(R.drawable.f72, WeatherNotification.getIconResource(app, 72));
        assertEquals(R.drawable.ft5, WeatherNotification.getIconResource(app, -5));
        assertEquals(R.mipmap.ic_launcher, WeatherNotification.getIconResource(app, 141));
    }

    /**
     * Formatters truncate rather than round: 21.7 °C shows as 21, and 21.7 × 1.8 + 32 = 71.06
     * shows as 71.
     */
    @Test
    public void unitsConvertByTheirIndex() {
        assertEquals("21°", UnitFormatter.formatTemperatureDegree(21.7, app));
        assertEquals("21°C", UnitFormatter.formatTemperature(21.7, app));
        assertEquals("°C", UnitFormatter.getTemperatureUnit(app));
        prefs.putValue("is_temperature_f", false);
        assertEquals("71°", UnitFormatter.formatTemperatureDegree(21.7, app));
        assertEquals("71°F", UnitFormatter.formatTemperature(21.7, app));
        assertEquals("71", UnitFormatter.formatTemperatureNumber(21.7));
        assertEquals("°F", UnitFormatter.getTemperatureUnit(app));

        // Before any unit_speed is stored, the output matches index 2 of the list below.
        assertEquals("100 km/h", UnitFormatter.formatSpeed(100, true));
        // 100 km/h is converted and truncated for each index: 62.14 mph becomes 62, 27.78 m/s
        // becomes 27, 53.996 knots becomes 53 and 91.13 ft/s becomes 91.
        String[] speeds = {"100 kph", "62 mph", "100 km/h", "27 m/s", "53 knots", "91 ft/s"};
        for (int i = 0; i < speeds.length; i++) {
            prefs.putValue("unit_speed", i);
            assertEquals(speeds[i], UnitFormatter.formatSpeed(100, true));
            // For each index, formatSpeedWithUnit(100) must equal formatSpeed with the unit
            // switched on.
            assertEquals(speeds[i], UnitFormatter.formatSpeedWithUnit(100));
        }
        // The loop leaves unit_speed at 5, so without the unit this is the bare ft/s number.
        assertEquals("91", UnitFormatter.formatSpeed(100, false));

        CurrentConditions now = new CurrentConditions();
        now.pressure = 1013;
        // 1013 mb truncated under each index: 29.91 inHg, 14.69 psi, 1.013 bar and 759.8 mmHg.
        String[] pressures = {"1013 mb", "29 inHg", "14 psi", "1 bar", "759 mmHg"};
        for (int i = 0; i < pressures.length; i++) {
            prefs.putValue("value_pressure", i);
            assertEquals(pressures[i], UnitFormatter.formatPressure(now));
        }

        assertEquals("10 km", UnitFormatter.formatDistance(10));
        prefs.putValue("unit_distance", 1);
        // Miles keep one decimal: 10 km is 6.21 mi, shown as 6.2.
        assertEquals("6.2 mi", UnitFormatter.formatDistance(10));

        assertEquals(0, UnitFormatter.getPrecipitationUnit());
        // The input is taken in inches: under the default unit 0, 0.5 × 25.4 = 12.7 mm, and unit 1
        // prints the value unchanged.
        assertEquals("12.7 mm", UnitFormatter.formatPrecipitation(0.5));
        prefs.putValue("unit_precipitation", 1);
        assertEquals("0.5 in", UnitFormatter.formatPrecipitation(0.5));
    }

    /**
     * Seven entries at UTC+9: yesterday, today at midnight, and five later days at 07:00. The
     * loader must drop yesterday, keep the midnight entry as today and stop after five, so the
     * results are entries 1 to 5, compared by epoch second.
     */
    @Test
    public void cachedDailyForecastSkipsPastDaysAndKeepsFiveFromToday() throws Exception {
        ZoneOffset zone = ZoneOffset.ofHours(9);
        LocalDate today = LocalDate.now(zone);
        OffsetDateTime[] starts = {today.minusDays(1).atTime(7, 0).atOffset(zone), today.atStartOfDay().atOffset(zone),
                today.plusDays(1).atTime(7, 0).atOffset(zone), today.plusDays(2).atTime(7, 0).atOffset(zone),
                today.plusDays(3).atTime(7, 0).atOffset(zone), today.plusDays(4).atTime(7, 0).atOffset(zone),
                today.plusDays(5).atTime(7, 0).atOffset(zone)};
        JSONArray days = new JSONArray();
        for (OffsetDateTime start : starts) {
            JSONObject part = new JSONObject().put("Icon", 1).put("IconPhrase", "Sunny");
            // Date carries its offset, which xx writes as +0900, next to EpochDate. Day and Night
            // share one part object, and only the fields built here are in the file.
            days.put(new JSONObject().put("Date", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")))
                    .put("EpochDate", start.toEpochSecond()).put("Day", part).put("Night", part)
                    .put("Temperature", new JSONObject().put("Minimum", new JSONObject().put("Value", 1))
                            .put("Maximum", new JSONObject().put("Value", 9))));
        }
        // loadDailyForecasts reads home_daily.json from the cache dir, so the forecast is planted
        // there rather than passed in.
        WeatherDataLoader.writeFile(new JSONObject().put("DailyForecasts", days).toString(),
                new File(app.getCacheDir(), "home_daily.json").getPath());

        List<DailyForecast2> loaded = WeatherDataLoader.loadDailyForecasts(app);
        assertEquals(5, loaded.size());
        for (int i = 0; i < 5; i++) assertEquals(starts[i + 1].toEpochSecond(), loaded.get(i).time);
    }
}
