/*
 * Checks everything the app does outside its main screens, driven through AppHost on Robolectric.
 * This covers the foreground weather notification posted by WeatherService, the notification and
 * prepare-your-day settings pages, the daily and update alarms from AlarmScheduler, and the boot,
 * time-tick and wifi receivers. Most tests set their starting state by writing straight to the
 * PrefsStore singleton. They then trigger a tap, a broadcast or a fired PendingIntent, and read
 * the outcome back from prefs, from the shadow notification and alarm managers, or from inflated
 * RemoteViews. setUp leaves WeatherService unbindable. openHome, firstStart or a test binds it, so
 * a test can also check a start with no service. Timing checks work in whole minutes since the
 * epoch, and minuteNow keeps the clock from crossing a minute mid-check.
 */
package com.elteren.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.settings.AlarmScheduler;
import app.settings.PrefsStore;
import app.settings.WeatherNotification;
import app.weather.data.model.CurrentConditions;
import app.weather.model.HourlyForecast;
import app.weather.store.WeatherDataLoader;

import com.elteren.today.receiver.AlarmReceiver;
import com.elteren.today.service.WeatherService;
import com.elteren.today.widget.WeatherWidget4x1;
import com.weather.today.forecast.local.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

/** The weather notification, notification settings, prepare your day, alarms and receivers. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAndAlarmsTest {
    /**
     * Rebuilt for every test; app, activity and services are read through it.
     */
    private AppHost host;

    private static PrefsStore prefs() {
        // Tests write settings here directly, and the app reads the same singleton.
        return PrefsStore.getInstance();
    }

    @Before
    public void setUp() throws Exception {
        // WeatherService is not made bindable here, so the boot test can see that no service
        // started.
        host = new AppHost().startServer().deviceAt(48.85, 2.35);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void openHome() throws Exception {
        // Skips the unit choice and gives the first load 4000 ms to post the notification.
        host.bindable(WeatherService.class).unitsChosen().launch();
        host.run(4000);
    }

    private WeatherService service() {
        // Running services are kept under their class names, so this is null before the service
        // starts.
        return (WeatherService) host.services.get(WeatherService.class.getName());
    }

    private Notification weatherNotification() {
        // The notification the service last passed to startForeground.
        return shadowOf(service()).getLastForegroundNotification();
    }

    private static View shown(RemoteViews views) {
        // Inflates the RemoteViews into a real view tree, so the text and visibility of its views
        // can be read.
        return views.apply(RuntimeEnvironment.getApplication(), null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String icon(Notification notification) {
        // The resource entry name of the small icon, compared with the names iconOf builds.
        return host.app.getResources().getResourceEntryName(notification.getSmallIcon().getResId());
    }

    private static String iconOf(int temperature) {
        // Negative values get an extra "t" before the digits: -3 gives "ft3" and 21 gives "f21".
        return (temperature < 0 ? "ft" : "f") + Math.abs(temperature);
    }

    private Fragment page() {
        // The fragment shown in host.activity's main container, which is the settings page after a
        // click.
        return ((FragmentActivity) host.activity).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void click(View view) throws Exception {
        view.performClick();
        host.run(300);
    }

    private void choose(int item) throws Exception {
        // Clicks list item item of the latest dialog; the item's view must be laid out, or
        // getChildAt returns null.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(item), item, item);
        host.run(300);
    }

    private ShadowAlarmManager.ScheduledAlarm dailyAlarm() {
        // Looks for the alarm whose PendingIntent targets AlarmReceiver and skips alarms with no
        // PendingIntent. Returns null when none is scheduled.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(host.app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiver.class.getName())) return alarm;
        }
        return null;
    }

    private void setNetwork(boolean on) {
        ConnectivityManager manager = host.app.getSystemService(ConnectivityManager.class);
        // On gives a connected wifi NetworkInfo; off sets no active network at all, which the app
        // takes as offline.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private void applyStyle(int index) throws Exception {
        RecyclerView styles = null;
        // Takes the rv_widget list from the child fragment that is visible; if several are, the
        // last one wins, and if none is, the click throws.
        for (Fragment f : page().getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().isShown()) styles = f.getView().findViewById(R.id.rv_widget);
        }
        click(styles.getChildAt(index));
        Dialog preview = ShadowDialog.getLatestDialog();
        // Applying must close the preview dialog.
        click(preview.findViewById(R.id.tv_apply));
        assertFalse(preview.isShowing());
    }

    private int stored(String key) {
        // The -999 default lets a key that was never written stand out from any real value.
        return prefs().getValueWithDefault(key, Integer.class, -999);
    }

    /**
     * setProgress notifies the bar's change listener, and the assertions after each slide rely on
     * that to store values.
     */
    private void slide(int id, int progress) {
        ((SeekBar) page().getView().findViewById(id)).setProgress(progress);
    }

    private void firstStart() throws Exception {
        // Launches without unitsChosen and clicks tv_next to pass the first-run screen, then waits
        // for the load.
        host.bindable(WeatherService.class).launch();
        click(host.activity.findViewById(R.id.tv_next));
        host.run(4000);
    }

    private Notification prepareNotification() {
        // The prepare-your-day notification is posted with id 0.
        return shadowOf(host.app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    private String line(int string) {
        // Each warning line in the prepare text ends with a newline.
        return host.app.getString(string) + "\n";
    }

    private String prepareText() {
        // Builds the prepare notification without posting it, so only the current prefs and data
        // decide the text.
        return WeatherNotification.buildPrepareNotification(host.app).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Minutes since the epoch, waiting out a minute's last second so a tick right after sees the same. */
    private static int minuteNow() throws InterruptedException {
        // Past 59 s into a minute it sleeps 1.5 s into the next one. At 59.4 s, for example, it
        // wakes at about 0.9 s, so an immediate tick falls in the minute returned.
        if (System.currentTimeMillis() % 60000 > 59000) Thread.sleep(1500);
        // Minutes since the epoch, the unit last_time_update is compared in.
        return (int) (System.currentTimeMillis() / 60000);
    }

    @Test
    public void homeLoadShowsTheWeatherNotificationInTheChosenUnit() throws Exception {
        openHome();
        Notification notification = weatherNotification();
        assertEquals(WeatherService.NOTIFICATION_ID, shadowOf(service()).getLastForegroundNotificationId());
        // The ongoing flag keeps the weather notification from being swiped away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        CurrentConditions now = WeatherDataLoader.loadCurrentConditions(host.app);
        View view = shown(notification.contentView);
        assertEquals(R.layout.item_notification, notification.contentView.getLayoutId());
        assertEquals("Paris", text(view, R.id.tv_location_name));
        // The int cast truncates: 21.7 °C shows as 21° and picks icon "f21".
        int celsius = (int) now.temperature;
        assertEquals(now.summary + " " + celsius + "°", text(view, R.id.tv_current_weather));
        assertEquals(iconOf(celsius), icon(notification));

        ((ViewGroup) host.activity.findViewById(R.id.switch_temperature)).getChildAt(1).performClick();
        host.run(1500);
        notification = weatherNotification();
        // Same truncation after converting: 20.0 °C is 68.0 °F, shown as 68° with icon "f68".
        int fahrenheit = (int) (now.temperature * 1.8 + 32);
        assertEquals(now.summary + " " + fahrenheit + "°", text(shown(notification.contentView), R.id.tv_current_weather));
        assertEquals(iconOf(fahrenheit), icon(notification));
    }

    @Test
    public void notificationStyleAppliedUnderWidgetsFollowsTheTheme() throws Exception {
        openHome();
        click(host.activity.findViewById(R.id.view_weather_widget));
        ViewPager pager = page().getView().findViewById(R.id.viewPager);
        // Notification styles sit on page 1 of the widget pager.
        pager.setCurrentItem(1);
        host.run(300);
        applyStyle(1);
        assertEquals(Integer.valueOf(1), prefs().getValueWithDefault("current_notification", Integer.class, -1));
        Notification notification = weatherNotification();
        assertEquals(R.layout.item_notification_1, notification.contentView.getLayoutId());
        View view = shown(notification.contentView);
        assertEquals("Paris", text(view, R.id.tv_location_name));
        // Style 1 shows the summary alone, with no temperature after it.
        assertEquals(WeatherDataLoader.loadCurrentConditions(host.app).summary, text(view, R.id.tv_current_weather));

        // With theme 0, style 3 puts the light-theme layout in the expanded view and keeps
        // item_notification_1 as the collapsed one.
        prefs().putValue("theme", 0);
        applyStyle(3);
        notification = weatherNotification();
        assertEquals(R.layout.item_notification_2_light_theme, notification.bigContentView.getLayoutId());
        assertEquals(R.layout.item_notification_1, notification.contentView.getLayoutId());
    }

    @Test
    public void reloadButtonShowsLoadingThenFreshDataAndOfflineAToast() throws Exception {
        openHome();
        // Removing the cached current conditions forces the reload to fetch again.
        new File(WeatherDataLoader.getCacheDirPath(host.app), "home_current.json").delete();
        // The reload button does not refresh in place; it starts the service with a reload action,
        // which the test hands over itself.
        shown(weatherNotification().contentView).findViewById(R.id.iv_reload).performClick();
        Intent reload = shadowOf(host.app).getNextStartedService();
        assertEquals("action_reload_notification", reload.getAction());
        service().onStartCommand(reload, 0, 2);
        // While loading, the progress bar replaces the reload button.
        View loading = shown(weatherNotification().contentView);
        assertEquals(View.VISIBLE, loading.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.GONE, loading.findViewById(R.id.iv_reload).getVisibility());
        host.run(4000);
        View fresh = shown(weatherNotification().contentView);
        assertEquals(View.GONE, fresh.findViewById(R.id.progressbar).getVisibility());
        // startsWith, since the text can carry the temperature after the summary.
        assertTrue(text(fresh, R.id.tv_current_weather).startsWith(WeatherDataLoader.loadCurrentConditions(host.app).summary));

        setNetwork(false);
        fresh.findViewById(R.id.iv_reload).performClick();
        host.run(300);
        // With no network, the reload gives only the network_not_found toast.
        assertEquals(host.app.getString(R.string.network_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weatherSwitchTakesTheNotificationAwayAndBringsItBack() throws Exception {
        openHome();
        click(host.activity.findViewById(R.id.view_notification));
        NotificationManager manager = host.app.getSystemService(NotificationManager.class);
        SwitchCompat weather = page().getView().findViewById(R.id.switch_weather_information);
        assertTrue(weather.isChecked());
        click(weather);
        // Switching weather off stores false and removes the notification entirely.
        assertFalse(prefs().getValueWithDefault("data_is_show_notification", Boolean.class, true));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        click(weather);
        assertTrue(prefs().getValueWithDefault("data_is_show_notification", Boolean.class, false));
        // Switching it back on stores true and posts exactly one notification again.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("Paris", text(shown(weatherNotification().contentView), R.id.tv_location_name));
    }

    @Test
    public void soundVibrateAndPrepareSwitchesStoreTheirSettings() throws Exception {
        openHome();
        click(host.activity.findViewById(R.id.view_notification));
        String[] keys = {"is_sound_notification", "is_vibrate when prompted", "is_show_prepare_your_day"};
        int[] ids = {R.id.switch_sound_notification, R.id.switch_vibrate_when_prompted, R.id.switch_prepare_your_day};
        // Each switch starts on, stores false when turned off and true when turned back on; the
        // key doubles as the failure message.
        for (int i = 0; i < ids.length; i++) {
            SwitchCompat toggle = page().getView().findViewById(ids[i]);
            assertTrue(toggle.isChecked());
            click(toggle);
            assertFalse(keys[i], prefs().getValueWithDefault(keys[i], Boolean.class, true));
            click(toggle);
            assertTrue(keys[i], prefs().getValueWithDefault(keys[i], Boolean.class, false));
        }
    }

    @Test
    public void dailyTimeAndRepeatChoiceShowStoreAndRescheduleTheAlarm() throws Exception {
        openHome();
        click(host.activity.findViewById(R.id.view_notification));
        View screen = page().getView();
        // The defaults are 07:00, every day.
        assertEquals("07:00", text(screen, R.id.tv_current_daily_notification));
        assertEquals(host.app.getString(R.string.every_day), text(screen, R.id.tv_current_time_to_notify));

        click(screen.findViewById(R.id.view_select_daily_notification));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Hour 6 and minute 5 show zero-padded as "06:05".
        assertEquals("06:05", text(screen, R.id.tv_current_daily_notification));
        assertEquals(Integer.valueOf(6), prefs().getValueWithDefault("time_hour_alarm", Integer.class, -1));
        assertEquals(Integer.valueOf(5), prefs().getValueWithDefault("time_minutes_alarm", Integer.class, -1));
        Calendar at = Calendar.getInstance();
        // The rescheduled AlarmReceiver alarm fires at 06:05 local time.
        at.setTimeInMillis(dailyAlarm().getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));

        click(screen.findViewById(R.id.view_time_to_notify_again));
        // Item 1 means every 8 hours: the label, both prefs and the alarm's extra_time_repeat all
        // change.
        choose(1);
        assertEquals(host.app.getString(R.string.every) + " 8 " + host.app.getString(R.string.hours), text(screen, R.id.tv_current_time_to_notify));
        assertEquals(Integer.valueOf(8), prefs().getValueWithDefault("time_notify_again", Integer.class, -1));
        assertEquals(Integer.valueOf(1), prefs().getValueWithDefault("current_choose_time_repeat", Integer.class, -1));
        assertEquals(8, shadowOf(dailyAlarm().operation).getSavedIntent().getIntExtra("extra_time_repeat", -1));

        // With prepare your day switched off, item 2 still stores 12, but the scheduled alarm
        // keeps its extra of 8.
        click(screen.findViewById(R.id.switch_prepare_your_day));
        click(screen.findViewById(R.id.view_time_to_notify_again));
        choose(2);
        assertEquals(Integer.valueOf(12), prefs().getValueWithDefault("time_notify_again", Integer.class, -1));
        assertEquals(8, shadowOf(dailyAlarm().operation).getSavedIntent().getIntExtra("extra_time_repeat", -1));
    }

    @Test
    public void prepareYourDaySwitchesAndBarsStoreThresholdsInTheUnitsChosen() throws Exception {
        openHome();
        click(host.activity.findViewById(R.id.view_prepare_your_day));
        String[] keys = {"state_notify_umbrella", "state_notify_coat", "state_notify_high_temperature", "state_notify_low_temperature"};
        int[] radios = {R.id.radio_umbrella, R.id.radio_coat, R.id.radio_high_temperature, R.id.radio_low_temperature};
        // Each radio starts checked; a click stores false and swaps in the unchecked drawable.
        for (int i = 0; i < radios.length; i++) {
            ImageView radio = page().getView().findViewById(radios[i]);
            assertEquals(R.drawable.ic_radio_button_checked_black_24dp, shadowOf(radio.getDrawable()).getCreatedFromResId());
            click(radio);
            assertFalse(keys[i], prefs().getValueWithDefault(keys[i], Boolean.class, true));
            assertEquals(R.drawable.ic_radio_button_unchecked_black_24dp, shadowOf(radio.getDrawable()).getCreatedFromResId());
        }
        slide(R.id.seekbar_notify_umbrella, 70);
        assertEquals(70, stored("value_notify_umbrella"));
        assertEquals("70%", text(page().getView(), R.id.tv_notify_umbrella));
        // In this unit mode, progress 11 shows 10°, stored as 10 °C and 50 °F, since 10 × 1.8 + 32
        // = 50.
        slide(R.id.seekbar_notify_coat, 11);
        assertEquals("10°", text(page().getView(), R.id.tv_notify_coat));
        assertEquals(10, stored("value_notify_coat_c"));
        assertEquals(50, stored("value_notify_coat_f"));
        // Progress 10 sets 40 °C and 104 °F, since 40 × 1.8 + 32 = 104.
        slide(R.id.seekbar_notify_high_temperature, 10);
        assertEquals(40, stored("value_notify_high_temperature"));
        assertEquals(104, stored("value_notify_high_temperature_f"));
        // Progress 15 sets -5 °C and 23 °F, since -5 × 1.8 + 32 = 23.
        slide(R.id.seekbar_notify_low_temperature, 15);
        assertEquals(-5, stored("value_notify_low_temperature"));
        assertEquals(23, stored("value_notify_low_temperature_f"));

        host.activity.onBackPressed();
        host.run(4000);
        prefs().putValue("is_temperature_f", false);
        // Written behind the screen's back; reopening the page must leave 33 as it is.
        prefs().putValue("value_notify_high_temperature", 33);
        click(host.activity.findViewById(R.id.view_prepare_your_day));
        assertEquals(33, stored("value_notify_high_temperature"));
        // With is_temperature_f false, the page shows the stored Fahrenheit values: coat reads 50°
        // and its bar minimum is 30°.
        assertEquals("50°", text(page().getView(), R.id.tv_notify_coat));
        assertEquals("30°", text(page().getView(), R.id.tv_min_notify_coat));
        slide(R.id.seekbar_notify_coat, 30);
        // Progress 30 over the minimum of 30 gives 60 °F, and (60 - 32) / 1.8 = 15.6 is truncated
        // to 15 °C.
        assertEquals(60, stored("value_notify_coat_f"));
        assertEquals(15, stored("value_notify_coat_c"));
        slide(R.id.seekbar_notify_high_temperature, 14);
        assertEquals(100, stored("value_notify_high_temperature_f"));
        // 100 °F gives (100 - 32) / 1.8 = 37.8, truncated to 37 °C.
        assertEquals(37, stored("value_notify_high_temperature"));
        slide(R.id.seekbar_notify_low_temperature, 4);
        assertEquals(0, stored("value_notify_low_temperature_f"));
        // 0 °F gives -17.8, truncated toward zero to -17 °C.
        assertEquals(-17, stored("value_notify_low_temperature"));
    }

    @Test
    public void dailyAlarmReArmsAndPostsPrepareYourDayWithTheWarningsMet() throws Exception {
        firstStart();
        // Sound off, any rain chance warns, any day below 40 °C needs a jacket, and the high
        // warning needs 45 °C.
        prefs().putValue("is_sound_notification", false);
        prefs().putValue("value_notify_umbrella", 0);
        prefs().putValue("value_notify_coat_c", 40);
        prefs().putValue("value_notify_high_temperature", 45);
        ShadowAlarmManager.ScheduledAlarm alarm = dailyAlarm();
        // Fires the daily alarm's PendingIntent as the system would.
        alarm.operation.send();
        host.run(300);

        ShadowAlarmManager.ScheduledAlarm next = dailyAlarm();
        // Firing the alarm schedules a new one, still at 7 o'clock and later than now.
        assertNotSame(alarm, next);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());

        int rain = 0;
        // The umbrella line quotes the highest precipitation probability across the hourly
        // forecasts.
        for (HourlyForecast hour : WeatherDataLoader.loadHourlyForecasts(host.app)) rain = Math.max(rain, hour.precipitationProbability);
        Notification prepare = prepareNotification();
        assertEquals(host.app.getString(R.string.prepare_your_day), prepare.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Only the umbrella and jacket lines appear; the high and low temperature warnings are not
        // met.
        assertEquals(host.app.getString(R.string.you_will_need_to_bring_an_umbrella) + ". \n" + host.app.getString(R.string.rain_probability)
                + " " + rain + "%. \n" + line(R.string.you_will_need_to_wear_a_jacket), prepare.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        NotificationChannel channel = host.app.getSystemService(NotificationManager.class).getNotificationChannel(prepare.getChannelId());
        // With sound off, the notification's channel has no sound but still vibrates.
        assertNull(channel.getSound());
        assertTrue(channel.shouldVibrate());
        assertNotNull(weatherNotification());
    }

    @Test
    public void prepareTextListsTheWarningsWhoseThresholdsAreMetInTheUnitsChosen() throws Exception {
        openHome();
        // With every warning switched off, the text is the nice-day line, even though the
        // thresholds here would be met.
        for (String key : new String[]{"state_notify_umbrella", "state_notify_coat", "state_notify_high_temperature", "state_notify_low_temperature"}) {
            prefs().putValue(key, false);
        }
        prefs().putValue("value_notify_umbrella", 0);
        prefs().putValue("value_notify_coat_c", 100);
        assertEquals(host.app.getString(R.string.today_is_a_nice_day), prepareText());

        for (String key : new String[]{"state_notify_umbrella", "state_notify_coat", "state_notify_high_temperature", "state_notify_low_temperature"}) {
            prefs().putValue(key, true);
        }
        // Thresholds of 101 % rain and -100 °C for the coat can never be met. A high of -100 and a
        // low of 100 always are, so only those two lines show.
        prefs().putValue("value_notify_umbrella", 101);
        prefs().putValue("value_notify_coat_c", -100);
        prefs().putValue("value_notify_high_temperature", -100);
        prefs().putValue("value_notify_low_temperature", 100);
        assertEquals(line(R.string.warning_high_temperature) + line(R.string.warning_low_temperature), prepareText());

        // In the other unit mode the _f keys are read: 200 °F for the coat is met, while 500 and
        // -500 for high and low are not.
        prefs().putValue("is_temperature_f", false);
        prefs().putValue("value_notify_coat_f", 200);
        prefs().putValue("value_notify_high_temperature_f", 500);
        prefs().putValue("value_notify_low_temperature_f", -500);
        assertEquals(line(R.string.you_will_need_to_wear_a_jacket), prepareText());
    }

    @Test
    public void eachTickRedrawsAndReloadsOnceTheUpdateIntervalHasPassed() throws Exception {
        firstStart();
        Notification before = weatherNotification();
        shadowOf(host.app).clearBroadcastIntents();
        host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        host.run(300);
        // Every tick posts a new notification and asks WeatherWidget4x1 to update.
        assertNotSame(before, weatherNotification());
        assertTrue(shadowOf(host.app).getBroadcastIntents().stream().anyMatch(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())
                && i.getComponent().getClassName().equals(WeatherWidget4x1.class.getName())));

        new File(WeatherDataLoader.getCacheDirPath(host.app), "home_current.json").delete();
        int now = minuteNow();
        // An hour since the last update with the cache deleted, so the tick must fetch again and
        // stamp the current minute.
        prefs().putValue("last_time_update", now - 60);
        host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        host.run(4000);
        assertEquals(now, stored("last_time_update"));
        assertEquals("Paris", text(shown(weatherNotification().contentView), R.id.tv_location_name));
        assertNotNull(WeatherDataLoader.loadCurrentConditions(host.app));
    }

    @Test
    public void updateIntervalCheckReloadsOnlyOnceTheChosenMinutesHavePassed() throws Exception {
        host.bindable(WeatherService.class);
        // time_to_update indices 0 to 4 stand for these intervals in minutes.
        int[] minutes = {30, 60, 120, 180, 240};
        for (int index = 0; index < minutes.length; index++) {
            prefs().putValue("time_to_update", index);
            // Each interval is checked one minute short and exactly on time. For index 1, last set
            // 59 minutes back stays as it is, while 60 minutes back is restamped to now.
            for (int elapsed : new int[]{minutes[index] - 1, minutes[index]}) {
                int now = minuteNow();
                prefs().putValue("last_time_update", now - elapsed);
                host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
                // Runs the main looper's pending work so the tick receiver finishes before the
                // check.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(index + "/" + elapsed, elapsed == minutes[index] ? now : now - elapsed, stored("last_time_update"));
            }
        }
    }

    @Test
    public void dailyAlarmGoesOffAtTheNextTimeOnItsRepeatGrid() throws InterruptedException {
        while (System.currentTimeMillis() % 3600000 > 3580000) Thread.sleep(500); // no hour turns during the run
        TimeZone zone = TimeZone.getDefault();
        try {
            // Each zone puts the device clock at another hour of the day.
            for (int offset = -11; offset <= 12; offset++) {
                // Formats fixed offsets such as "GMT-05:00" or "GMT+03:00"; these zones have no
                // daylight saving, so adding hours stays exact.
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
                for (int repeat : new int[]{4, 8, 12, 24}) {
                    for (int hour = 0; hour < 24; hour++) {
                        prefs().putValue("time_hour_alarm", hour);
                        prefs().putValue("time_minutes_alarm", 0);
                        prefs().putValue("time_notify_again", repeat);
                        Calendar now = Calendar.getInstance();
                        AlarmScheduler.scheduleDailyAlarm(host.app);
                        Calendar next = (Calendar) now.clone();
                        next.set(Calendar.HOUR_OF_DAY, hour);
                        next.set(Calendar.MINUTE, 0);
                        // The expected trigger starts at yesterday's alarm time and steps forward
                        // by the repeat until it passes now. For hour 7, a repeat of 8 and now
                        // 10:30, yesterday's 07:00 steps through 15:00, 23:00 and today's 07:00 to
                        // reach 15:00.
                        next.add(Calendar.HOUR_OF_DAY, -24);
                        while (!next.after(now)) next.add(Calendar.HOUR_OF_DAY, repeat);
                        // Compared in whole minutes, so seconds inside the alarm time do not
                        // matter.
                        assertEquals(now.get(Calendar.HOUR_OF_DAY) + "h: " + hour + " every " + repeat,
                                next.getTimeInMillis() / 60000, dailyAlarm().getTriggerAtMs() / 60000);
                    }
                }
            }
        } finally {
            // Puts back the zone the JVM had, so later tests are not shifted.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void cancellingTheUpdateAndDailyAlarmsRemovesThem() {
        AlarmScheduler.scheduleWeatherUpdate(host.app, false);
        AlarmScheduler.scheduleDailyAlarm(host.app);
        // One update alarm plus one daily alarm, and both cancel calls must clear them.
        assertEquals(2, shadowOf(host.app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        AlarmScheduler.cancelWeatherUpdate(host.app);
        AlarmScheduler.cancelDailyAlarm(host.app);
        assertTrue(shadowOf(host.app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void afterARebootTheServiceComesBackOnlyWhileTheNotificationIsOn() throws Exception {
        // A boot with the notification off must start no service.
        prefs().putValue("data_is_show_notification", false);
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.run(300);
        assertTrue(host.services.isEmpty());

        prefs().putValue("data_is_show_notification", true);
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With the notification on, a boot starts the service, and it posts the Paris
        // notification.
        host.run(4000);
        assertNotNull(service());
        assertEquals("Paris", text(shown(weatherNotification().contentView), R.id.tv_location_name));
    }

    @Test
    public void wifiConnectionMakesTheHomePageRetryItsLoad() throws Exception {
        // Launching with no network leaves the offline dialog on screen.
        setNetwork(false);
        host.bindable(WeatherService.class).unitsChosen().launch();
        host.run(1500);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());

        setNetwork(true);
        // The wifi broadcast carries the now-connected network info; the home page retries, closes
        // the dialog and shows Paris.
        host.app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                host.app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()));
        host.run(4000);
        assertFalse(offline.isShowing());
        assertEquals("Paris", ((TextView) host.activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
