/*
 * Places each of the seven home-screen widget providers through Robolectric's AppWidgetManager
 * shadow and reads what they render. providers and layouts are parallel arrays indexed 0 to 6, and
 * place(), text(), image() and shown() all go through the shadow's view for a widget id. Tests
 * cover rendering from cached weather in the stored unit, a short cached daily forecast, the empty
 * state with its tap into the app, and the reload button that starts WeatherService and refreshes
 * every clocked widget. Weather gets cached either by launching the app and letting it run, or by
 * the service after a reload.
 */
package com.elteren.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.settings.PrefsStore;
import app.settings.UnitFormatter;
import app.settings.WindowUtils;
import app.weather.data.model.CurrentConditions;
import app.weather.store.WeatherDataLoader;

import com.elteren.today.activity.MainActivity;
import com.elteren.today.activity.SplashActivity;
import com.elteren.today.service.WeatherService;
import com.elteren.today.widget.WeatherWidget4x1;
import com.elteren.today.widget.WeatherWidget4x2;
import com.elteren.today.widget.WeatherWidget4x4;
import com.elteren.today.widget.WeatherWidgetDaily4x1;
import com.elteren.today.widget.WeatherWidgetHourly4x1;
import com.elteren.today.widget.WidgetBg14x2;
import com.elteren.today.widget.WidgetBg4x2;
import com.weather.today.forecast.local.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/** The seven home-screen widgets. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private AppHost host;
    /**
     * Shadow of the app's AppWidgetManager; it creates widgets and returns their rendered views by
     * id.
     */
    private ShadowAppWidgetManager widgets;
    /**
     * Same order as layouts: index i pairs providers[i] with layouts[i]. Tests name widgets by
     * these indexes: 2 is the 4x4, 3 the daily strip, 4 the hourly strip, and 5 and 6 the
     * background widgets.
     */
    private final Class<?>[] providers = {WeatherWidget4x1.class, WeatherWidget4x2.class, WeatherWidget4x4.class,
            WeatherWidgetDaily4x1.class, WeatherWidgetHourly4x1.class, WidgetBg14x2.class, WidgetBg4x2.class};
    private final int[] layouts = {R.layout.weather_widget4x1, R.layout.weather_widget4x2, R.layout.weather_widget4x4,
            R.layout.weather_widget_daily4x1, R.layout.weather_widget_hourly4x1, R.layout.widget_bg14x2, R.layout.widget_bg4x2};
    /** The widgets with a clock, a reload button and a progress bar. */
    private final int[] clocked = {0, 1, 2, 5, 6};

    @Before
    public void setUp() throws Exception {
        // setUp does not launch the app, so nothing is cached until a test launches it; the reload
        // test confirms that the cache starts empty.
        host = new AppHost().startServer().deviceAt(48.85, 2.35).bindable(WeatherService.class).widgetUpdatesByName();
        widgets = shadowOf(AppWidgetManager.getInstance(host.app));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Places the widget as a launcher does, and returns its id. */
    @SuppressWarnings("unchecked")
    private int place(int which) {
        // The unchecked cast holds because every providers entry is an AppWidgetProvider subclass.
        // createWidget returns the new widget id.
        return widgets.createWidget((Class<? extends AppWidgetProvider>) providers[which], layouts[which]);
    }

    private String text(int id, int view) {
        return ((TextView) widgets.getViewFor(id).findViewById(view)).getText().toString();
    }

    private int image(int id, int view) {
        ImageView image = widgets.getViewFor(id).findViewById(view);
        // Returns 0 for an empty image, so callers can test for any icon with != 0.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private boolean shown(int id, int view) {
        return widgets.getViewFor(id).findViewById(view).getVisibility() == View.VISIBLE;
    }

    /**
     * Layouts name their clock views differently. When tv_hour is present it holds the time and
     * tv_time holds the date; otherwise tv_time holds the time and tv_day the date. The time must
     * be two-digit hours and minutes, and the date must contain today's short weekday name in the
     * default locale.
     */
    private void assertClock(int id) {
        int clock = widgets.getViewFor(id).findViewById(R.id.tv_hour) != null ? R.id.tv_hour : R.id.tv_time;
        int date = clock == R.id.tv_hour ? R.id.tv_time : R.id.tv_day;
        assertTrue(text(id, clock).matches("\\d\\d:\\d\\d"));
        assertTrue(text(id, date).contains(new java.text.SimpleDateFormat("EEE").format(System.currentTimeMillis())));
    }

    @Test
    public void eachWidgetShowsTheClockDateAndCachedWeatherInTheChosenUnit() throws Exception {
        PrefsStore.getInstance().putValue("is_temperature_f", false);
        host.unitsChosen().launch();
        host.run(4000);
        CurrentConditions now = WeatherDataLoader.loadCurrentConditions(host.app);
        // With is_temperature_f stored as false, the widgets are expected to show the truncated
        // (int)(t × 1.8 + 32) followed by the _doF string; for example, 20.5 °C gives 68.9, which
        // shows as 68.
        String temperature = (int) (now.temperature * 1.8 + 32) + host.app.getString(R.string._doF);
        int[] ids = new int[providers.length];
        // Every provider is placed after the cache is filled, so each one renders from cached data
        // when it is created.
        for (int i = 0; i < ids.length; i++) ids[i] = place(i);

        // Widgets 0, 1, 2 and 6 share the clock, temperature and summary views. The icon, location
        // and background checks below use other subsets, matching the views each layout has.
        for (int i : new int[]{0, 1, 2, 6}) {
            assertClock(ids[i]);
            assertEquals(temperature, text(ids[i], R.id.tv_temperature));
            assertEquals(now.summary, text(ids[i], R.id.tv_weather));
        }
        for (int i : new int[]{0, 1, 2, 5}) assertTrue(image(ids[i], R.id.iv_weather) != 0);
        for (int i : new int[]{1, 2, 6}) assertEquals("Paris", text(ids[i], R.id.tv_location_name));
        assertClock(ids[5]);
        // Widget 5 joins temperature and place on one line with " - ", and its tv_temperature
        // holds two degree values split by "/".
        assertEquals(temperature + " - Paris", text(ids[5], R.id.tv_location_name));
        assertTrue(text(ids[5], R.id.tv_temperature).matches("-?\\d+°/-?\\d+°"));
        // The expected background comes from applying WindowUtils.setBackgroundImage for the
        // cached icon to a fresh copy of the same layout and reading the resulting drawable id.
        // The test therefore does not fix which drawable an icon maps to.
        for (int i : new int[]{5, 6}) {
            RemoteViews background = new RemoteViews(host.app.getPackageName(), layouts[i]);
            WindowUtils.setBackgroundImage(background, R.id.iv_bg, now.icon);
            View expected = background.apply(host.app, null);
            assertEquals(shadowOf(((ImageView) expected.findViewById(R.id.iv_bg)).getDrawable()).getCreatedFromResId(), image(ids[i], R.id.iv_bg));
        }
        int[] hour = {R.id.tv_hour_1, R.id.tv_hour_2, R.id.tv_hour_3, R.id.tv_hour_4, R.id.tv_hour_5};
        int[] hourTemperature = {R.id.tv_temperature_1, R.id.tv_temperature_2, R.id.tv_temperature_3, R.id.tv_temperature_4, R.id.tv_temperature_5};
        int[] day = {R.id.tv_day_1, R.id.tv_day_2, R.id.tv_day_3, R.id.tv_day_4, R.id.tv_day_5};
        int[][] dayTemperature = {{R.id.tv_temperature11, R.id.tv_temperature22, R.id.tv_temperature33, R.id.tv_temperature44, R.id.tv_temperature55},
                {R.id.tv_temperature1, R.id.tv_temperature2, R.id.tv_temperature3, R.id.tv_temperature4, R.id.tv_temperature5}};
        // Five slots each. The 4x4 and hourly widgets show hours as HH:00 with one temperature.
        // The 4x4 and the daily strip must agree on each day label and temperature pair, although
        // the 4x4 ids use doubled digits, as in tv_temperature11, where the strip's use single
        // ones.
        for (int slot = 0; slot < 5; slot++) {
            for (int i : new int[]{2, 4}) {
                assertTrue(text(ids[i], hour[slot]).matches("\\d\\d:00"));
                assertTrue(text(ids[i], hourTemperature[slot]).matches("-?\\d+°"));
            }
            assertEquals(text(ids[2], day[slot]), text(ids[3], day[slot]));
            assertEquals(text(ids[2], dayTemperature[0][slot]), text(ids[3], dayTemperature[1][slot]));
            assertTrue(text(ids[3], dayTemperature[1][slot]).matches("-?\\d+° \\| -?\\d+°"));
        }
    }

    /**
     * The cached daily file is cut to its first two entries and rewritten before placing. The 4x4
     * and the strip then render two days: slot 2 shows a pair and slot 3 is left empty.
     */
    @Test
    public void aCachedForecastOfFewerThanFiveDaysFillsThoseSlotsAndLeavesNoFileOpen() throws Exception {
        host.unitsChosen().launch();
        host.run(4000);
        File daily = new File(host.app.getCacheDir(), "home_daily.json");
        JSONObject forecast = new JSONObject(WeatherDataLoader.readFile(daily.getPath()));
        JSONArray days = forecast.getJSONArray("DailyForecasts");
        while (days.length() > 2) days.remove(2);
        WeatherDataLoader.writeFile(forecast.toString(), daily.getPath());

        int big = place(2), strip = place(3);
        // The 4x4 current temperature must match UnitFormatter's own output for the cached value.
        assertEquals(UnitFormatter.formatTemperature(WeatherDataLoader.loadCurrentConditions(host.app).temperature, host.app), text(big, R.id.tv_temperature));
        assertEquals(text(big, R.id.tv_temperature22), text(strip, R.id.tv_temperature2));
        assertTrue(text(strip, R.id.tv_temperature2).matches("-?\\d+° \\| -?\\d+°"));
        assertEquals("", text(strip, R.id.tv_temperature3));

        // toRealPath resolves links in the cache path, so it compares equal to the resolved
        // targets read from /proc/self/fd.
        Path cache = host.app.getCacheDir().toPath().toRealPath();
        // On Linux, /proc/self/fd lists this process's open descriptors as links to their targets,
        // so any link into the cache dir means a widget read left a file open.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            assertEquals(0, fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).startsWith(cache);
                } catch (IOException gone) {
                    return false;
                }
            }).count());
        }
    }

    /**
     * The app is not launched here, so every weather text is empty while the clock still runs.
     * Each provider's tap target, _view on the 4x4 and view_4 on the others, starts SplashActivity
     * with FLAG_ACTIVITY_NEW_TASK, which a start from outside an activity needs.
     */
    @Test
    public void withoutCachedWeatherOnlyTheClockDateAndTapTargetAndATapOpensTheApp() throws Exception {
        for (int i = 0; i < providers.length; i++) {
            int id = place(i);
            View widget = widgets.getViewFor(id);
            // Each layout has only some of these views, so each check runs only when its view
            // exists.
            if (widget.findViewById(R.id.tv_temperature) != null) assertEquals("", text(id, R.id.tv_temperature));
            if (widget.findViewById(R.id.tv_temperature1) != null) assertEquals("", text(id, R.id.tv_temperature1));
            if (widget.findViewById(R.id.tv_temperature_1) != null) assertEquals("", text(id, R.id.tv_temperature_1));
            if (widget.findViewById(R.id.tv_day_1) != null) assertEquals("", text(id, R.id.tv_day_1));
            if (widget.findViewById(R.id.tv_time) != null) assertClock(id);

            widget.findViewById(i == 2 ? R.id._view : R.id.view_4).performClick();
            Intent open = shadowOf(host.app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
            assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        // One more tap, this time followed by host.run, must end with MainActivity as the host's
        // activity, past the splash screen.
        widgets.getViewFor(place(0)).findViewById(R.id.view_4).performClick();
        host.run(1000);
        assertTrue(host.activity instanceof MainActivity);
    }

    /**
     * Starting from an empty cache, one tap on the first widget's reload starts WeatherService
     * with action_reload_widget. After 300 ms every clocked widget, not just the tapped one, shows
     * its progress bar in place of reload. After 5000 ms the service has cached conditions, and
     * each widget shows a temperature with reload back.
     */
    @Test
    public void reloadShowsProgressThenTheWeatherTheServiceFetched() throws Exception {
        int[] ids = new int[clocked.length];
        // clocked holds provider indexes, so ids[k] is the widget placed for provider clocked[k].
        for (int i = 0; i < ids.length; i++) ids[i] = place(clocked[i]);
        assertNull(WeatherDataLoader.loadCurrentConditions(host.app));

        widgets.getViewFor(ids[0]).findViewById(R.id.iv_reload).performClick();
        // peekNextStartedService leaves the intent in the queue of started services; only its
        // action and target class are checked.
        Intent reload = shadowOf(host.app).peekNextStartedService();
        assertEquals("action_reload_widget", reload.getAction());
        assertEquals(WeatherService.class.getName(), reload.getComponent().getClassName());
        host.run(300);
        for (int id : ids) assertTrue(shown(id, R.id.progressbar) && !shown(id, R.id.iv_reload));

        host.run(5000);
        assertNotNull(WeatherDataLoader.loadCurrentConditions(host.app));
        for (int id : ids) {
            assertTrue(!shown(id, R.id.progressbar) && shown(id, R.id.iv_reload));
            assertTrue(text(id, R.id.tv_temperature).matches("-?\\d+°.*"));
        }
    }
}
