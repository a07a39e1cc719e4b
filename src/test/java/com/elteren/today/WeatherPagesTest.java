/*
 * Checks what the weather pages show against the raw JSON the app caches after loading from the
 * host's server. Expected values are recomputed from the cached home_*.json and per-place files
 * rather than fixed. Helpers find HomeFragment2 among the activity's fragments and reach a page
 * through its pagerAdapter. They also convert values the way the pages are expected to: deg()
 * gives Fahrenheit text and at() gives formatted times in a chosen zone. Tests drive listeners,
 * broadcasts and activity results directly to trigger reloads, covering location off, no network,
 * a denied permission, the IP lookup, saved places, detail screens and warnings.
 */
package com.elteren.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.PointF;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.common.core.util.IconHelper;
import app.db.LocationDbHelper;
import app.settings.LocationHelper;
import app.settings.PrefsStore;
import app.ui.settings.HomeFragment2;
import app.ui.settings.Next24HoursFragment;
import app.ui.settings.Next7DaysFragment;
import app.ui.settings.WeatherFragment;
import app.weather.data.model.CurrentConditions;
import app.weather.model.DailyForecast2;
import app.weather.store.WeatherDataLoader;

import com.elteren.today.activity.MainActivity;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The weather pages of the device's location and saved places, Next 24 hours, Next 7 days. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPagesTest {
    /**
     * Default zone for at(): the zone the clock and the Next 24 hours and Next 7 days rows are
     * checked in when the device sits at the Tokyo position.
     */
    private static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    private AppHost host;
    private PrefsStore prefs;

    @Before
    public void setUp() throws Exception {
        // No position is set here; each test picks one with deviceAt, uses locationOff, or sets
        // none.
        host = new AppHost().startServer().bindable(WeatherService.class);
        prefs = PrefsStore.getInstance();
    }

    @After
    public void tearDown() {
        host.stop();
        // Two tests set this system property; clearing it keeps it from reaching later tests in
        // the same JVM.
        System.clearProperty("weather.api.ip.city");
    }

    /**
     * Returns the first HomeFragment2 among the activity's fragments and fails the test if none is
     * attached.
     */
    private HomeFragment2 home() {
        for (Fragment f : ((FragmentActivity) host.activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment2) return (HomeFragment2) f;
        }
        throw new AssertionError("no home");
    }

    /**
     * Tab 0 is the device's own location; later tabs are saved places, as the London test shows.
     */
    private View page(int tab) {
        return home().pagerAdapter.getTabFragment(tab).getView();
    }

    /**
     * Runs 5000 so the first page can load before its view is returned.
     */
    private View openHome() throws Exception {
        host.unitsChosen().launch();
        host.run(5000);
        return page(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window for the title, not one fragment's view.
     */
    private String title() {
        return text(host.activity.getWindow().getDecorView(), R.id.toolbar_title);
    }

    /**
     * Converts Celsius to the Fahrenheit text the pages show, truncating: 20.5 gives 36.9 + 32 =
     * 68.9, shown as 68 followed by the degree string.
     */
    private String deg(double celsius) {
        return (int) (celsius * 1.8 + 32) + host.app.getString(R.string._do);
    }

    /**
     * Reads a file the app wrote to its cache dir, named by location key and part, with the
     * loader's own reader.
     */
    private String cached(String name) throws Exception {
        return WeatherDataLoader.readFile(new File(host.app.getCacheDir(), name).getPath());
    }

    /**
     * Reads key.Metric.Value from a conditions object, e.g. Temperature, or Speed when given the
     * Wind object.
     */
    private static double metric(JSONObject o, String key) throws Exception {
        return o.getJSONObject(key).getJSONObject("Metric").getDouble("Value");
    }

    private static String at(long epochSecond, String pattern) {
        return at(epochSecond, pattern, TOKYO);
    }

    /**
     * Formats an epoch second in the given zone with a DateTimeFormatter pattern, so expectations
     * follow that zone rather than the JVM default.
     */
    private static String at(long epochSecond, String pattern, ZoneId zone) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(epochSecond).atZone(zone));
    }

    /**
     * Clicks every ImageButton child of the screen's toolbar to press its navigation icon.
     */
    private static void back(Fragment screen) {
        Toolbar toolbar = screen.getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void homePageShowsTheCityWeatherInTheChosenUnitsAndItsZone() throws Exception {
        // With is_temperature_f false, the asserts below expect Fahrenheit with the _doF unit; the
        // other unit prefs pick miles, mph, inHg and 12-hour time.
        prefs.putValue("is_temperature_f", false);
        prefs.putValue("unit_speed", 1);
        prefs.putValue("value_pressure", 1);
        prefs.putValue("unit_distance", 1);
        prefs.putValue("unit_time_format", 0);
        host.deviceAt(35.68, 139.65);
        View page = openHome();
        assertEquals("Tokyo", title());

        JSONObject now = new JSONArray(cached("home_current.json")).getJSONObject(0);
        assertEquals(deg(metric(now, "Temperature")), text(page, R.id.tv_current_temperature));
        assertEquals(host.app.getString(R.string._doF), text(page, R.id.tv_temperature));
        assertEquals(now.getString("WeatherText"), text(page, R.id.tv_weather));
        assertEquals(IconHelper.getIconResource(host.app, now.getInt("WeatherIcon"), true, false),
                shadowOf(((ImageView) page.findViewById(R.id.iv_weather)).getDrawable()).getCreatedFromResId());
        assertEquals(host.app.getString(R.string.feels_like), text(page, R.id.tv_max));
        assertEquals(deg(metric(now, "RealFeelTemperature")), text(page, R.id.tv_max_temperature));
        assertEquals(host.app.getString(R.string.precipitation), text(page, R.id.tv_min));
        // Precipitation stays in millimetres with at most one decimal, e.g. 1.0 shows as 1 because
        // #.# drops a zero decimal.
        assertEquals(new DecimalFormat("#.#").format(metric(now, "Precip1hr") / 25.4 * 25.4f) + " mm", text(page, R.id.tv_min_temperature));
        assertEquals(now.getInt("RelativeHumidity") + "%", text(page, R.id.tv_current_humidity));
        assertEquals(deg(metric(now, "DewPoint")), text(page, R.id.tv_current_dew_point));
        assertEquals(now.getInt("CloudCover") + "%", text(page, R.id.tv_current_cloud_cover));
        // Visibility goes from km to miles with at most one decimal: 16.1 km times 0.62137 is
        // about 10.004, shown as 10.
        assertEquals(new DecimalFormat("#.#").format(metric(now, "Visibility") * 0.62137f) + " mi", text(page, R.id.tv_current_visibility));
        assertEquals(now.getInt("UVIndex") + "", text(page, R.id.tv_current_uv_index));
        // Pressure goes from mb to inHg and is truncated: 1013 times 0.0295301 is about 29.91,
        // shown as 29.
        assertEquals((int) (metric(now, "Pressure") * 0.0295301f) + " inHg", text(page, R.id.tv_current_pressure));
        // Wind speed goes from km/h to mph and is truncated: 10 km/h gives 6.21, shown as 6.
        assertEquals("Wind " + now.getJSONObject("Wind").getJSONObject("Direction").getString("Localized") + " at "
                + (int) (metric(now.getJSONObject("Wind"), "Speed") * 0.6213712f) + " mph", text(page, R.id.tv_winds));

        long second = System.currentTimeMillis() / 1000;
        String clock = text(page, R.id.tv_time);
        // Accepts the previous minute as well, since the minute can turn between drawing the clock
        // and reading the time here.
        assertTrue(clock, clock.equals(at(second, "hh:mm a")) || clock.equals(at(second - 60, "hh:mm a")));
        assertEquals(at(second, "E- MMMM dd"), text(page, R.id.tv_today));

        // The strips of the home page follow the device's zone (its row stores none); the clock, the city's.
        ZoneId device = ZoneId.systemDefault();
        // 24 rows are shown; the first row's temperature is the hourly Value passed through deg().
        JSONArray hours = new JSONArray(cached("home_hourly.json"));
        RecyclerView hourly = page.findViewById(R.id.rv_weather_24h);
        assertEquals(24, hourly.getAdapter().getItemCount());
        assertEquals(at(hours.getJSONObject(0).getLong("EpochDateTime"), "hh:mm a", device), text(hourly.getChildAt(0), R.id.tv_time));
        assertEquals(deg(hours.getJSONObject(0).getJSONObject("Temperature").getDouble("Value")), text(hourly.getChildAt(0), R.id.tv_temperature));

        // The daily chart plots one icon per day, and each daily row is as wide as the chart's
        // column spacing, so rows line up with the plotted points.
        JSONArray days = new JSONObject(cached("home_daily.json")).getJSONArray("DailyForecasts");
        RecyclerView daily = page.findViewById(R.id.rv_weather_7days);
        assertEquals(7, daily.getAdapter().getItemCount());
        assertEquals(at(days.getJSONObject(0).getLong("EpochDate"), "E", device), text(daily.getChildAt(0), R.id.tv_days));
        com.elteren.today.custom.chart.DailyChart chart = page.findViewById(R.id.daily_chart);
        assertEquals(7, chart.getListIconCoords().size());
        assertEquals(chart.getDistance2Cols(), daily.getChildAt(0).findViewById(R.id.item_view).getLayoutParams().width);
        // For every pair of days, a higher truncated high (times 1.8) must sit higher on screen,
        // at a smaller y; equal values are not compared. Highs of 30 and 20 give 54 > 36, so day
        // i's y must be smaller.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 7; j++) {
                double hi = days.getJSONObject(i).getJSONObject("Temperature").getJSONObject("Maximum").getDouble("Value");
                double hj = days.getJSONObject(j).getJSONObject("Temperature").getJSONObject("Maximum").getDouble("Value");
                PointF pi = chart.getListIconCoords().get(i), pj = chart.getListIconCoords().get(j);
                if ((int) (hi * 1.8) > (int) (hj * 1.8)) assertTrue(pi.y < pj.y);
            }
        }

        // A day whose high is missing plots at its low, inside the chart.
        WeatherFragment fragment = home().pagerAdapter.getTabFragment(0);
        // Copies the page's daily items, sets the fourth day's high to -999 and feeds the list
        // back through the loader listener as if it had just loaded.
        List<DailyForecast2> missing = new ArrayList<>(fragment.dailyItems);
        missing.get(3).temperatureMax = -999;
        fragment.loaderListener.onDailyForecastLoaded(missing, fragment.location);
        host.run(300);
        assertTrue(chart.getListIconCoords().get(3).y <= chart.getHeight());
    }

    @Test
    public void loadedHomeFeedsTheCacheTheOngoingNotificationAndTheBackground() throws Exception {
        host.deviceAt(48.85, 2.35);
        // After a load, all three parts of the home cache exist and the loader reads them back,
        // with five hourly entries.
        openHome();
        for (String part : new String[]{"current", "hourly", "daily"}) {
            assertTrue(part, new File(host.app.getCacheDir(), "home_" + part + ".json").exists());
        }
        assertNotNull(WeatherDataLoader.loadCurrentConditions(host.app));
        assertEquals(5, WeatherDataLoader.loadHourlyForecasts(host.app).size());

        WeatherService service = (WeatherService) host.services.get(WeatherService.class.getName());
        // The service runs in the foreground with its own notification id, the ongoing flag and a
        // small icon whose resource name fits the ft?\d+ pattern.
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertEquals(WeatherService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(host.app.getResources().getResourceEntryName(ongoing.getSmallIcon().getResId()).matches("ft?\\d+"));

        WeatherFragment fragment = home().pagerAdapter.getTabFragment(0);
        ImageView background = fragment.getView().findViewById(R.id.iv_bg);
        // Each pair is an icon code and the background drawable expected for it. Each code is fed
        // through onCurrentWeatherLoaded with blank text and a wind direction, and the background
        // image is checked after each one.
        int[][] codes = {{1, R.drawable.bg_sunny}, {7, R.drawable.bg_cloudy}, {18, R.drawable.bg_rain},
                {15, R.drawable.bg_thunder}, {22, R.drawable.bg_snow}, {33, R.drawable.nt_bg_sunny},
                {40, R.drawable.nt_bg_rain}, {42, R.drawable.nt_bg_thunder}, {38, R.drawable.nt_bg_cloudy}, {9, R.drawable.bg_cloudy}};
        for (int[] code : codes) {
            CurrentConditions now = new CurrentConditions();
            now.icon = code[0];
            now.summary = "";
            now.windDirection = "N";
            fragment.loaderListener.onCurrentWeatherLoaded(now, fragment.location);
            host.run(100);
            assertEquals("code " + code[0], code[1], shadowOf(background.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void pullToRefreshLoadsAgain() throws Exception {
        host.deviceAt(48.85, 2.35);
        View page = openHome();
        // Deleting the cached current file first means it can only reappear through the refresh.
        File current = new File(host.app.getCacheDir(), "home_current.json");
        assertTrue(current.delete());
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipeRefreshLayout);
        // Reads the private mListener by reflection and calls the refresh listener directly, as a
        // pull gesture would, instead of simulating the swipe.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The spinner shows while loading and is off again once the file is written.
        assertTrue(refresh.isRefreshing());
        host.run(4000);
        assertTrue(current.exists());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void withNoNetworkTheDialogShowsAndItsSecondButtonLeaves() throws Exception {
        host.deviceAt(48.85, 2.35);
        // A null active network makes the home launch show the no-internet AlertDialog.
        shadowOf(host.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openHome();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(host.app.getString(R.string.internet_not_on), text(dialog.getWindow().getDecorView(), android.R.id.message));
        // The negative button finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.run(100);
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void theLocationPermissionIsAskedAndADenialStillLoadsThePage() throws Exception {
        // Set for the IP lookup used when no position is available; tearDown clears it.
        System.setProperty("weather.api.ip.city", "1008");
        host.unitsChosen().launch();
        host.run(1000);
        // With no position set, launch hands off to Dexter's permission activity; answering false
        // denies it.
        assertTrue(host.activity instanceof com.karumi.dexter.DexterActivity);
        host.answerPermissions(false);
        host.run(4000);
        // The page still loads, titled Cairo, through the IP lookup.
        assertEquals("Cairo", title());
    }

    @Test
    public void aLoadEndingWhileAnotherScreenIsShownLeavesThePageWorking() throws Exception {
        // The background view opens another screen while the load runs; after back, home must
        // still show Paris.
        host.deviceAt(48.85, 2.35).unitsChosen().launch();
        host.activity.findViewById(R.id.view_background).performClick();
        host.run(4000);
        host.activity.onBackPressed();
        host.run(4000);
        assertEquals("Paris", title());
    }

    @Test
    public void withNoPositionTheIpLookupLocatesTheCity() throws Exception {
        System.setProperty("weather.api.ip.city", "1008");
        // locationOff makes the activity ask to turn location on with request code 7604; answering
        // that as cancelled falls back to the IP lookup.
        host.locationOff();
        openHome();
        ((MainActivity) host.activity).onActivityResult(7604, Activity.RESULT_CANCELED, null);
        host.run(4000);
        assertEquals("Cairo", title());
    }

    @Test
    public void locationOffAsksToTurnItOnAndTheAnswerReachesThePage() throws Exception {
        host.locationOff();
        openHome();
        // Until an answer arrives, the first page shows no temperature.
        assertEquals(7604, shadowOf(host.activity).getLastIntentSenderRequest().requestCode);
        assertEquals("", text(page(0), R.id.tv_current_temperature));

        // The device is moved before answering OK, so the reload picks up the new position and
        // titles the page Tokyo.
        host.deviceAt(35.68, 139.65);
        ((MainActivity) host.activity).onActivityResult(7604, Activity.RESULT_OK, null);
        host.run(4000);
        assertEquals("Tokyo", title());
        assertNotEquals("", text(page(0), R.id.tv_current_temperature));
    }

    @Test
    public void aLocationRequestReleasedBeforeItsSettingsCheckEndsRequestsNothing() {
        host.deviceAt(48.85, 2.35);
        // Calls release right after startLocationUpdates and idles the main looper so the settings
        // check can finish; afterwards no GPS request may be registered.
        LocationHelper helper = new LocationHelper(null, host.app);
        helper.startLocationUpdates();
        helper.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(host.app.getSystemService(LocationManager.class)).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void aSavedPlaceLoadsItsOwnCityWhenItBecomesTheShownPage() throws Exception {
        // Seeds the database with the home row and a London row at index 1, which becomes the
        // second pager tab.
        LocationDbHelper db = LocationDbHelper.getInstance(host.app);
        db.insertHomeLocation();
        db.insertLocation(1, "London", 51.5074, -0.1278, "1002", "Europe/London", "1002");
        prefs.putValue("value_notify_umbrella", 0);
        host.deviceAt(48.85, 2.35);
        openHome();
        assertEquals("Paris", title());
        // The London page stays empty until it is swiped to, so it loads only when shown.
        assertEquals("", text(page(1), R.id.tv_current_temperature));

        ((ViewPager) host.activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        host.run(4000);
        assertEquals("London", title());
        JSONObject now = new JSONArray(cached("1002_current.json")).getJSONObject(0);
        // No unit prefs are set here, so London's temperature is the truncated cached value with
        // no conversion.
        assertEquals((int) metric(now, "Temperature") + host.app.getString(R.string._do), text(page(1), R.id.tv_current_temperature));
        // The rain view is visible on the home page but hidden on London's.
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.view_rainny).getVisibility());
        assertEquals(View.GONE, page(1).findViewById(R.id.view_rainny).getVisibility());
    }

    @Test
    public void moreHourlyAndMoreDailyOpenTheirScreensAndBackReturns() throws Exception {
        host.deviceAt(35.68, 139.65);
        View page = openHome();
        // The device is at the Tokyo position, so these detail rows are checked in TOKYO, while
        // the home strips used the device zone.
        JSONArray hours = new JSONArray(cached("home_hourly.json"));
        JSONArray days = new JSONObject(cached("home_daily.json")).getJSONArray("DailyForecasts");

        page.findViewById(R.id.iv_more_hourly).performClick();
        host.run(500);
        Fragment next24 = host.shown();
        assertTrue(next24 instanceof Next24HoursFragment);
        RecyclerView rows = next24.getView().findViewById(R.id.rv_hourly_list);
        assertEquals(24, rows.getAdapter().getItemCount());
        // Only the first two rows are compared, by time as HH:mm E, dd MMM and by IconPhrase; the
        // first row's ad view must then be gone.
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertEquals(at(hours.getJSONObject(i).getLong("EpochDateTime"), "HH:mm E, dd MMM"), text(row, R.id.tv_time));
            assertEquals(hours.getJSONObject(i).getString("IconPhrase"), text(row, R.id.tv_weather));
        }
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.ad_view).getVisibility());
        back(next24);
        host.run(500);
        assertTrue(host.shown() instanceof HomeFragment2);

        page.findViewById(R.id.iv_more_daily).performClick();
        host.run(500);
        Fragment next7 = host.shown();
        assertTrue(next7 instanceof Next7DaysFragment);
        rows = next7.getView().findViewById(R.id.rv_hourly_list);
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals(at(days.getJSONObject(0).getLong("EpochDate"), "E, dd MMM"), text(rows.getChildAt(0), R.id.tv_time));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.ad_view).getVisibility());
        // A shorter forecast shows all it has.
        WeatherService service = (WeatherService) host.services.get(WeatherService.class.getName());
        ((Next7DaysFragment) next7).onDailyDetailsLoaded(new ArrayList<>(service.dailyDetails.get("home").subList(0, 3)));
        host.run(300);
        assertEquals(3, rows.getAdapter().getItemCount());
        back(next7);
        host.run(500);
        assertTrue(host.shown() instanceof HomeFragment2);

        // The static start with the home key opens the same Next 24 hours screen without the
        // page's button.
        Next24HoursFragment.start(host.activity, "home");
        host.run(500);
        assertTrue(host.shown() instanceof Next24HoursFragment);
    }

    @Test
    public void rainAndWarningsFollowThePrepareYourDaySettingsAndTheComingHours() throws Exception {
        // Umbrella threshold 0 and high-temperature threshold -100 are set so the loaded data
        // passes them, and the coat and low-temperature warnings are off, so only the first two
        // lines show.
        prefs.putValue("value_notify_umbrella", 0);
        prefs.putValue("state_notify_coat", false);
        prefs.putValue("value_notify_high_temperature", -100);
        prefs.putValue("state_notify_low_temperature", false);
        host.deviceAt(48.85, 2.35);
        View page = openHome();
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_rainny).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_notify_umbrella).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_notify_coat).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_notify_high_temperature).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_notify_low_temperature).getVisibility());
        JSONArray hours = new JSONArray(cached("home_hourly.json"));
        // The rain line shows the highest PrecipitationProbability of the first five hours: 20,
        // 40, 10, 0, 30 gives 40%.
        int max = 0;
        for (int i = 0; i < 5; i++) max = Math.max(max, hours.getJSONObject(i).getInt("PrecipitationProbability"));
        assertEquals(host.app.getString(R.string.rain_probability) + " " + max + "%", text(page, R.id.tv_rain_probability));

        // Turning prepare-your-day off and sending the coat-warning broadcast makes the page
        // re-read its settings and hide the whole rain view.
        prefs.putValue("is_show_prepare_your_day", false);
        host.app.sendBroadcast(new Intent("action_update_ui_warning_coat"));
        host.run(300);
        assertEquals(View.GONE, page.findViewById(R.id.view_rainny).getVisibility());
    }

    @Test
    public void aUnitChangeReloadsTheShownPage() throws Exception {
        // Each unit has its own coat threshold. With every other warning off, -100 for Celsius
        // leaves the rain view hidden, and 500 for Fahrenheit shows the coat line. A visible coat
        // line after the switch therefore proves the page reloaded with the other unit's
        // threshold.
        prefs.putValue("value_notify_coat_c", -100);
        prefs.putValue("value_notify_coat_f", 500);
        prefs.putValue("state_notify_umbrella", false);
        prefs.putValue("state_notify_high_temperature", false);
        prefs.putValue("state_notify_low_temperature", false);
        host.deviceAt(48.85, 2.35);
        View page = openHome();
        assertEquals(View.GONE, page.findViewById(R.id.view_rainny).getVisibility());

        ((ViewGroup) host.activity.findViewById(R.id.switch_temperature)).getChildAt(1).performClick();
        host.run(1000);
        JSONObject now = new JSONArray(cached("home_current.json")).getJSONObject(0);
        assertEquals(deg(metric(now, "Temperature")), text(page, R.id.tv_current_temperature));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_notify_coat).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_rainny).getVisibility());
    }
}
