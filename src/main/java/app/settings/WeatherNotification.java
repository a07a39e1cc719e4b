/*
 * Builds two notifications. One is a weather notification whose custom layouts show current
 * conditions and, for some types, a five-slot forecast. The other is a daily advice notification
 * whose text is assembled from the hourly forecast and the user's alert switches. Both read cached
 * weather through WeatherDataLoader and settings through PrefsStore at call time, register their
 * Android O channel first, and return the notification without posting it.
 * buildWeatherNotification calls buildCompactViews and buildDetailedViews and lets the
 * "current_notification" preference decide which becomes the collapsed or expanded view; the same
 * preference also picks the compact layout.
 */
package app.settings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.weather.data.model.CurrentConditions;
import app.weather.model.DailyForecast2;
import app.weather.model.HourlyForecast;
import app.weather.store.WeatherDataLoader;

import app.common.core.util.IconHelper;

import com.elteren.today.activity.SplashActivity;
import com.elteren.today.service.WeatherService;
import com.elteren.today.widget.BaseWidget;
import com.weather.today.forecast.local.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class WeatherNotification {

    /**
     * Channel identity for the weather notification. Android keys a channel's user settings to its
     * ID, so a different ID would create a separate channel.
     */
    public static final String WEATHER_CHANNEL_ID = "weather_chanel_id";
    public static final String WEATHER_CHANNEL_NAME = "Weather notification";
    public static final String WEATHER_CHANNEL_DESCRIPTION = "weather_description";


    /**
     * Channel identity for the advice notification, kept apart from the weather channel so the two
     * can carry different importance, sound and vibration.
     */
    public static final String PREPARE_CHANNEL_ID = "prepare_chanel_id";
    public static final String PREPARE_CHANNEL_NAME = "Prepare your day notification";
    public static final String PREPARE_CHANNEL_DESCRIPTION = "prepare_description";

    /**
     * Maps a whole-degree temperature to a drawable named "f<n>", or "ft<n>" below zero: 72 gives
     * "f72", -5 gives "ft5". The launcher icon is used when the lookup throws or no drawable
     * matches, where getIdentifier returns 0.
     */
    public static int getIconResource(Context context, int temperature) {
        int identifier;
        try {
            if (temperature >= 0) {
                identifier = context.getResources().getIdentifier("f" + temperature, "drawable", context.getPackageName());
            } else {
                identifier = context.getResources().getIdentifier("ft" + (-temperature), "drawable", context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            identifier = R.mipmap.ic_launcher;
        }
        if (identifier == 0) {
            identifier = R.mipmap.ic_launcher;
        }
        return identifier;
    }

    /**
     * Each enabled alert whose condition WeatherAlerts finds in the cached hourly list appends its
     * own line, in the fixed order umbrella, jacket, high temperature, low temperature. When no
     * line applies, or no hourly data is cached, the text falls back to the nice-day string.
     */
    public static Notification buildPrepareNotification(Context context) {
        String text = "";
        // Resets the stored counter under "count_notification_channel" to 0 each time this
        // notification is built.
        PrefsStore.getInstance().putValue("count_notification_channel", 0);
        List<HourlyForecast> list = WeatherDataLoader.loadHourlyForecasts(context);
        // A null list skips every alert, so the text stays empty and the fallback below applies.
        if (list != null) {
            if (WeatherAlerts.isNotifyUmbrella() && WeatherAlerts.shouldNotifyUmbrella(list)) {
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.you_will_need_to_bring_an_umbrella));
                // The umbrella block ends with its own newlines. With a maximum precipitation of
                // 80 it reads "<umbrella line>. \n<rain label> 80%. \n", and any later lines
                // follow it directly.
                sb.append(". \n");
                sb.append(context.getString(R.string.rain_probability));
                sb.append(" ");
                sb.append(WeatherAlerts.getMaxPrecipitation(list));
                sb.append("%. \n");
                text = sb.toString();
            }
            // Appends the jacket line plus a newline whether or not earlier lines were added; the
            // two temperature blocks below work the same way.
            if (WeatherAlerts.isNotifyCoat() && WeatherAlerts.shouldNotifyCoat(list)) {
                if (isEmptyText(text)) {
                    text = text + context.getString(R.string.you_will_need_to_wear_a_jacket) + "\n";
                } else {
                    text = text + context.getString(R.string.you_will_need_to_wear_a_jacket) + "\n";
                }
            }
            if (WeatherAlerts.isNotifyHighTemperature() && WeatherAlerts.shouldNotifyHighTemperature(list)) {
                if (isEmptyText(text)) {
                    text = text + context.getString(R.string.warning_high_temperature) + "\n";
                } else {
                    text = text + context.getString(R.string.warning_high_temperature) + "\n";
                }
            }
            if (WeatherAlerts.isNotifyLowTemperature() && WeatherAlerts.shouldNotifyLowTemperature(list)) {
                if (isEmptyText(text)) {
                    text = text + context.getString(R.string.warning_low_temperature) + "\n";
                } else {
                    text = text + context.getString(R.string.warning_low_temperature) + "\n";
                }
            }
        }
        // Only an empty string triggers the fallback; even a single alert line keeps the assembled
        // text.
        if (text.isEmpty()) {
            text = context.getString(R.string.today_is_a_nice_day);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, and the channel is created on every build.
        // Re-creating an existing ID updates only its name and description, so the vibration and
        // sound chosen here take effect when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel(PREPARE_CHANNEL_ID, PREPARE_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(PREPARE_CHANNEL_DESCRIPTION);
            notificationChannel.enableVibration(UnitFormatter.isVibrateWhenPrompted());
            // Clearing the channel sound is what silences the notification on O and above, where
            // the channel's sound replaces the builder's own setSound below.
            if (!UnitFormatter.isSoundNotification()) {
                notificationChannel.setSound(null, null);
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // makes a tap restart the app from the splash screen in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with the same SplashActivity intent gives this PendingIntent the same
        // identity as the one in buildWeatherNotification; FLAG_UPDATE_CURRENT reuses it rather
        // than making a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PREPARE_CHANNEL_ID);
        // BigTextStyle lets the multi-line advice expand past one line. The sound and vibration
        // set here apply below Android O. The pattern {1000, 1000, 1000} waits 1 s, vibrates 1 s
        // and pauses 1 s, while {0} starts at once with no vibration.
        builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getString(R.string.prepare_your_day)).setContentText(text).setOngoing(false).setContentIntent(pendingIntent).setPriority(NotificationCompat.PRIORITY_DEFAULT).setSound(!UnitFormatter.isSoundNotification() ? null : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setVibrate(UnitFormatter.isVibrateWhenPrompted() ? new long[]{1000, 1000, 1000} : new long[]{0}).setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        return builder.build();
    }

    /**
     * Builds the collapsed weather layout chosen by "current_notification". Type 0 shows summary
     * and temperature on one line; type 1 shows current conditions with a separate temperature;
     * type 2 adds five daily forecasts; any other value shows five hourly forecasts on the type-2
     * layout. Each branch swaps the reload button for a progress bar while BaseWidget.isLoading is
     * set. Texts, icons and the reload click are set only when the needed data is cached, so a
     * missing cache leaves the layout's default content.
     */
    public static RemoteViews buildCompactViews(Context context) {
        Intent intent = new Intent(context, WeatherService.class);
        intent.setAction("action_reload_notification");
        // Tapping the reload button delivers the "action_reload_notification" action to
        // WeatherService.
        PendingIntent reloadPendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PrefsStore prefs = PrefsStore.getInstance();
        String suffix = "";
        // suffix starts as the empty string and doubles as the location-name default; the hourly
        // branch later reuses it for the AM/PM marker.
        String locationName = prefs.getValueWithDefault("home_location_name", String.class, suffix);
        String time = UnitFormatter.formatTimeOfDay(System.currentTimeMillis());
        CurrentConditions cc = WeatherDataLoader.loadCurrentConditions(context);
        List<DailyForecast2> dailies = WeatherDataLoader.loadDailyForecasts(context);
        // Falls back to type 0 when the preference is unset.
        int notificationType = PrefsStore.getInstance().getValueWithDefault("current_notification", Integer.class, AppConstants.NotificationTypes.NOTIFICATION_TYPE_0);
        RemoteViews remoteViews;
        if (notificationType != AppConstants.NotificationTypes.NOTIFICATION_TYPE_0) {
            if (notificationType != AppConstants.NotificationTypes.NOTIFICATION_TYPE_1) {
                if (notificationType != AppConstants.NotificationTypes.NOTIFICATION_TYPE_2) {
                    int viewId;
                    String format;
                    // The light theme picks the _light_theme copy of the layout; any other theme
                    // picks the plain one.
                    remoteViews = new RemoteViews(context.getPackageName(), !ThemeHelper.isLightTheme() ? R.layout.item_notification_2 : R.layout.item_notification_2_light_theme);
                    List<HourlyForecast> hours = WeatherDataLoader.loadHourlyForecasts(context);
                    // The progress bar and the reload icon never show together: while a load runs,
                    // the button is GONE and cannot be tapped again.
                    if (BaseWidget.isLoading) {
                        remoteViews.setViewVisibility(R.id.iv_reload, View.GONE);
                        remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(R.id.iv_reload, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.progressbar, View.GONE);
                    }
                    // Needs both current conditions and the hourly list; if either is missing,
                    // only the loading state above is set and the reload button gets no click
                    // action. The list must hold at least five entries, since indices 0 to 4 are
                    // read directly.
                    if (hours != null && cc != null) {
                        remoteViews.setTextViewText(R.id.tv_time, time);
                        String temperatureText = UnitFormatter.formatTemperatureDegree(cc.temperature, context);
                        remoteViews.setTextViewText(R.id.tv_temperature, temperatureText);
                        remoteViews.setTextViewText(R.id.tv_weather, cc.summary);
                        remoteViews.setTextViewText(R.id.tv_location_name, locationName);
                        remoteViews.setImageViewResource(R.id.iv_weather, IconHelper.getIconResource(context, cc.icon, false, ThemeHelper.isLightTheme()));
                        // In this hourly layout the tv_day_n views carry each hour's temperature,
                        // while the tv_temperature_n views below carry the hour labels.
                        remoteViews.setTextViewText(R.id.tv_day_1, UnitFormatter.formatTemperatureDegree(hours.get(0).temperature, context));
                        remoteViews.setTextViewText(R.id.tv_day_2, UnitFormatter.formatTemperatureDegree(hours.get(1).temperature, context));
                        remoteViews.setTextViewText(R.id.tv_day_3, UnitFormatter.formatTemperatureDegree(hours.get(2).temperature, context));
                        remoteViews.setTextViewText(R.id.tv_day_4, UnitFormatter.formatTemperatureDegree(hours.get(3).temperature, context));
                        remoteViews.setTextViewText(R.id.tv_day_5, UnitFormatter.formatTemperatureDegree(hours.get(4).temperature, context));
                        remoteViews.setImageViewResource(R.id.iv_weather_day_1, IconHelper.getIconResource(context, hours.get(0).icon, false, ThemeHelper.isLightTheme()));
                        remoteViews.setImageViewResource(R.id.iv_weather_day_2, IconHelper.getIconResource(context, hours.get(1).icon, false, ThemeHelper.isLightTheme()));
                        remoteViews.setImageViewResource(R.id.iv_weather_day_3, IconHelper.getIconResource(context, hours.get(2).icon, false, ThemeHelper.isLightTheme()));
                        remoteViews.setImageViewResource(R.id.iv_weather_day_4, IconHelper.getIconResource(context, hours.get(3).icon, false, ThemeHelper.isLightTheme()));
                        remoteViews.setImageViewResource(R.id.iv_weather_day_5, IconHelper.getIconResource(context, hours.get(4).icon, false, ThemeHelper.isLightTheme()));
                        // 0 means 12-hour clock with an AM/PM suffix
                        int timeFormat = PrefsStore.getInstance().getValueWithDefault("unit_time_format", Integer.class, 1);
                        // Any value other than 0, including the default 1, selects the 24-hour
                        // pattern "HH". Minutes are always written as ":00", whatever the forecast
                        // minute.
                        SimpleDateFormat hourFormat1 = new SimpleDateFormat(timeFormat == 0 ? "h" : "HH", Locale.US);
                        StringBuilder sb = new StringBuilder();
                        // Forecast times are epoch seconds, scaled here to milliseconds.
                        sb.append(hourFormat1.format(hours.get(0).time * 1000));
                        sb.append(":00");
                        SimpleDateFormat amPmFormat1 = new SimpleDateFormat("a", Locale.US);
                        // On the 12-hour clock the marker is appended with no space, so a time of
                        // 15:20 gives "3:00PM". In 24-hour mode suffix stays "" and the label
                        // reads "15:00"; Locale.US fixes the markers as AM and PM.
                        if (timeFormat == 0) {
                            suffix = amPmFormat1.format(hours.get(0).time * 1000);
                        }
                        sb.append(suffix);
                        remoteViews.setTextViewText(R.id.tv_temperature_1, sb.toString());
                        SimpleDateFormat hourFormat2 = new SimpleDateFormat(timeFormat == 0 ? "h" : "HH", Locale.US);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(hourFormat2.format(hours.get(1).time * 1000));
                        sb2.append(":00");
                        SimpleDateFormat amPmFormat2 = new SimpleDateFormat("a", Locale.US);
                        if (timeFormat == 0) {
                            suffix = amPmFormat2.format(hours.get(1).time * 1000);
                        }
                        sb2.append(suffix);
                        remoteViews.setTextViewText(R.id.tv_temperature_2, sb2.toString());
                        SimpleDateFormat hourFormat3 = new SimpleDateFormat(timeFormat == 0 ? "h" : "HH", Locale.US);
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(hourFormat3.format(hours.get(2).time * 1000));
                        sb3.append(":00");
                        SimpleDateFormat amPmFormat3 = new SimpleDateFormat("a", Locale.US);
                        if (timeFormat == 0) {
                            suffix = amPmFormat3.format(hours.get(2).time * 1000);
                        }
                        sb3.append(suffix);
                        remoteViews.setTextViewText(R.id.tv_temperature_3, sb3.toString());
                        SimpleDateFormat hourFormat4 = new SimpleDateFormat(timeFormat == 0 ? "h" : "HH", Locale.US);
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(hourFormat4.format(hours.get(3).time * 1000));
                        sb4.append(":00");
                        SimpleDateFormat amPmFormat4 = new SimpleDateFormat("a", Locale.US);
                        if (timeFormat == 0) {
                            suffix = amPmFormat4.format(hours.get(3).time * 1000);
                        }
                        sb4.append(suffix);
                        remoteViews.setTextViewText(R.id.tv_temperature_4, sb4.toString());
                        // Both branches target the same view and differ only in the hour pattern,
                        // matching the first four labels.
                        if (timeFormat == 0) {
                            viewId = R.id.tv_temperature_5;
                            format = "h";
                        } else {
                            viewId = R.id.tv_temperature_5;
                            format = "HH";
                        }
                        SimpleDateFormat hourFormat5 = new SimpleDateFormat(format, Locale.US);
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append(hourFormat5.format(hours.get(4).time * 1000L));
                        sb5.append(":00");
                        SimpleDateFormat amPmFormat5 = new SimpleDateFormat("a", Locale.US);
                        if (timeFormat == 0) {
                            suffix = amPmFormat5.format(hours.get(4).time * 1000);
                        }
                        sb5.append(suffix);
                        remoteViews.setTextViewText(viewId, sb5.toString());
                        remoteViews.setOnClickPendingIntent(R.id.iv_reload, reloadPendingIntent);
                    }
                } else {
                    // Type 2 reuses the hourly layout but fills it with daily data: day names go
                    // in tv_day_n and temperature ranges in tv_temperature_n.
                    remoteViews = new RemoteViews(context.getPackageName(), !ThemeHelper.isLightTheme() ? R.layout.item_notification_2 : R.layout.item_notification_2_light_theme);
                    if (BaseWidget.isLoading) {
                        remoteViews.setViewVisibility(R.id.iv_reload, View.GONE);
                        remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(R.id.iv_reload, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.progressbar, View.GONE);
                    }
                    // Needs current conditions and the daily list, which must hold at least five
                    // days since indices 0 to 4 are read. Otherwise the layout keeps its defaults
                    // and no reload click is bound.
                    if (!(cc == null || dailies == null)) {
                        remoteViews.setTextViewText(R.id.tv_time, time);
                        String temperatureText = UnitFormatter.formatTemperatureDegree(cc.temperature, context);
                        remoteViews.setTextViewText(R.id.tv_temperature, temperatureText);
                        remoteViews.setTextViewText(R.id.tv_weather, cc.summary);
                        remoteViews.setTextViewText(R.id.tv_location_name, locationName);
                        remoteViews.setImageViewResource(R.id.iv_weather, IconHelper.getIconResource(context, cc.icon, false, ThemeHelper.isLightTheme()));
                        // Daily times are epoch seconds. They are multiplied by 1000L and passed
                        // to WindowUtils.formatDate as a decimal string, with "E", the
                        // SimpleDateFormat day-of-week pattern.
                        remoteViews.setTextViewText(R.id.tv_day_1, WindowUtils.formatDate(String.valueOf(dailies.get(0).time * 1000L), "E"));
                        remoteViews.setTextViewText(R.id.tv_day_2, WindowUtils.formatDate(String.valueOf(dailies.get(1).time * 1000L), "E"));
                        remoteViews.setTextViewText(R.id.tv_day_3, WindowUtils.formatDate(String.valueOf(dailies.get(2).time * 1000L), "E"));
                        remoteViews.setTextViewText(R.id.tv_day_4, WindowUtils.formatDate(String.valueOf(dailies.get(3).time * 1000L), "E"));
                        remoteViews.setTextViewText(R.id.tv_day_5, WindowUtils.formatDate(String.valueOf(dailies.get(4).time * 1000L), "E"));
                        remoteViews.setImageViewResource(R.id.iv_weather_day_1, IconHelper.getIconResource(context, dailies.get(0).icon, false, ThemeHelper.isLightTheme()));
                        remoteViews.setImageViewResource(R.id.iv_weather_day_2, IconHelper.getIconResource(context, dailies.get(1).icon, false, ThemeHelper.isLightTheme()));
                        remoteViews.setImageViewResource(R.id.iv_weather_day_3, IconHelper.getIconResource(context, dailies.get(2).icon, false, ThemeHelper.isLightTheme()));
                        remoteViews.setImageViewResource(R.id.iv_weather_day_4, IconHelper.getIconResource(context, dailies.get(3).icon, false, ThemeHelper.isLightTheme()));
                        remoteViews.setImageViewResource(R.id.iv_weather_day_5, IconHelper.getIconResource(context, dailies.get(4).icon, false, ThemeHelper.isLightTheme()));
                        // Each slot joins the day's maximum and minimum with " | ", maximum first.
                        remoteViews.setTextViewText(R.id.tv_temperature_1, UnitFormatter.formatTemperatureDegree(dailies.get(0).temperatureMax, context) + " | " + UnitFormatter.formatTemperatureDegree(dailies.get(0).temperatureMin, context));
                        remoteViews.setTextViewText(R.id.tv_temperature_2, UnitFormatter.formatTemperatureDegree(dailies.get(1).temperatureMax, context) + " | " + UnitFormatter.formatTemperatureDegree(dailies.get(1).temperatureMin, context));
                        remoteViews.setTextViewText(R.id.tv_temperature_3, UnitFormatter.formatTemperatureDegree(dailies.get(2).temperatureMax, context) + " | " + UnitFormatter.formatTemperatureDegree(dailies.get(2).temperatureMin, context));
                        remoteViews.setTextViewText(R.id.tv_temperature_4, UnitFormatter.formatTemperatureDegree(dailies.get(3).temperatureMax, context) + " | " + UnitFormatter.formatTemperatureDegree(dailies.get(3).temperatureMin, context));
                        remoteViews.setTextViewText(R.id.tv_temperature_5, UnitFormatter.formatTemperatureDegree(dailies.get(4).temperatureMax, context) + " | " + UnitFormatter.formatTemperatureDegree(dailies.get(4).temperatureMin, context));
                        remoteViews.setOnClickPendingIntent(R.id.iv_reload, reloadPendingIntent);
                    }
                }
            } else {
                // Type 1 shows only current conditions, with temperature, summary, time and
                // location in separate views.
                remoteViews = new RemoteViews(context.getPackageName(), !ThemeHelper.isLightTheme() ? R.layout.item_notification_1 : R.layout.item_notification_1_light_theme);
                if (BaseWidget.isLoading) {
                    remoteViews.setViewVisibility(R.id.iv_reload, View.GONE);
                    remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.iv_reload, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.progressbar, View.GONE);
                }
                if (cc != null) {
                    String temperatureText = UnitFormatter.formatTemperatureDegree(cc.temperature, context);
                    remoteViews.setTextViewText(R.id.tv_temperature, temperatureText);
                    remoteViews.setTextViewText(R.id.tv_time, time);
                    remoteViews.setTextViewText(R.id.tv_current_weather, cc.summary);
                    remoteViews.setTextViewText(R.id.tv_location_name, locationName);
                    remoteViews.setImageViewResource(R.id.iv_weather, IconHelper.getIconResource(context, cc.icon, false, ThemeHelper.isLightTheme()));
                    remoteViews.setOnClickPendingIntent(R.id.iv_reload, reloadPendingIntent);
                }
            }
        } else {
            // Type 0, also the default, puts summary and temperature together in one view, as
            // "<summary> <temperature>".
            remoteViews = new RemoteViews(context.getPackageName(), !ThemeHelper.isLightTheme() ? R.layout.item_notification : R.layout.item_notification_light);
            // Unlike the other branches, this one writes the time even when no current conditions
            // are cached.
            remoteViews.setTextViewText(R.id.tv_time, UnitFormatter.formatTimeOfDay(System.currentTimeMillis()));
            if (BaseWidget.isLoading) {
                remoteViews.setViewVisibility(R.id.iv_reload, View.GONE);
                remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.iv_reload, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.progressbar, View.GONE);
            }
            if (cc != null) {
                String temperatureText = UnitFormatter.formatTemperatureDegree(cc.temperature, context);
                remoteViews.setTextViewText(R.id.tv_current_weather, cc.summary + " " + temperatureText);
                remoteViews.setTextViewText(R.id.tv_location_name, locationName);
                remoteViews.setImageViewResource(R.id.iv_weather, IconHelper.getIconResource(context, cc.icon, false, ThemeHelper.isLightTheme()));
                remoteViews.setOnClickPendingIntent(R.id.iv_reload, reloadPendingIntent);
            }
        }
        return remoteViews;
    }

    /**
     * Builds the single-day layout item_notification_1, the variant buildCompactViews uses for a
     * non-light theme, with current temperature, summary, location and time. It becomes the
     * collapsed view for notification types other than 0 and 1, where the compact layout is the
     * expanded one.
     */
    public static RemoteViews buildDetailedViews(Context context) {
        String locationName = PrefsStore.getInstance().getValueWithDefault("home_location_name", String.class, "");
        String time = UnitFormatter.formatTimeOfDay(System.currentTimeMillis());
        Intent intent = new Intent(context, WeatherService.class);
        intent.setAction("action_reload_notification");
        PendingIntent reloadPendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        CurrentConditions cc = WeatherDataLoader.loadCurrentConditions(context);
        WeatherDataLoader.loadDailyForecasts(context);
        PrefsStore.getInstance().getValueWithDefault("current_notification", Integer.class, AppConstants.NotificationTypes.NOTIFICATION_TYPE_1);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.item_notification_1);
        if (BaseWidget.isLoading) {
            remoteViews.setViewVisibility(R.id.iv_reload, View.GONE);
            remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.iv_reload, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.progressbar, View.GONE);
        }
        // The time is set before the null check, so it shows even without cached conditions; the
        // reload click, however, is bound only when conditions exist.
        remoteViews.setTextViewText(R.id.tv_time, time);
        if (cc != null) {
            String temperatureText = UnitFormatter.formatTemperatureDegree(cc.temperature, context);
            remoteViews.setTextViewText(R.id.tv_temperature, temperatureText);
            remoteViews.setTextViewText(R.id.tv_current_weather, cc.summary);
            remoteViews.setTextViewText(R.id.tv_location_name, locationName);
            remoteViews.setImageViewResource(R.id.iv_weather, IconHelper.getIconResource(context, cc.icon, false, ThemeHelper.isLightTheme()));
            remoteViews.setOnClickPendingIntent(R.id.iv_reload, reloadPendingIntent);
        }
        return remoteViews;
    }

    /**
     * Treats both null and "" as empty, through TextUtils.isEmpty.
     */
    public static boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Registers the low-importance weather channel, builds both custom layouts, picks which to
     * show and uses a drawable for the current temperature as the small icon. All content is read
     * from the caches at call time.
     */
    public static Notification buildWeatherNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            // IMPORTANCE_LOW makes no sound, and with vibration off the notification stays silent
            // on Android O and above.
            NotificationChannel notificationChannel = new NotificationChannel(WEATHER_CHANNEL_ID, WEATHER_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(WEATHER_CHANNEL_DESCRIPTION);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Both layouts are built on every call, even though types 0 and 1 show only the compact
        // one.
        RemoteViews compactViews = buildCompactViews(context);
        RemoteViews detailedViews = buildDetailedViews(context);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, WEATHER_CHANNEL_ID);
        int temperature = 0;
        CurrentConditions cc = WeatherDataLoader.loadCurrentConditions(context);
        if (cc != null) {
            // When the unit is not Celsius, the cached temperature is treated as Celsius and
            // converted to Fahrenheit, then truncated toward zero. A cached 21.6 gives 70.88 and
            // icon "f70"; -3.7 in Celsius mode gives -3 and "ft3".
            temperature = (int) (UnitFormatter.isCelsius() ? cc.temperature : cc.temperature * 1.8 + 32.0);
        }
        // Without cached conditions the launcher icon is used, not the 0-degree icon that
        // temperature's initial value would select.
        builder.setSmallIcon(cc == null ? R.mipmap.ic_launcher : getIconResource(context, temperature));
        int notificationType = PrefsStore.getInstance().getValueWithDefault("current_notification", Integer.class, AppConstants.NotificationTypes.NOTIFICATION_TYPE_0);
        // Types 0 and 1 show only the compact layout. Any other type collapses to the single-day
        // detailed layout and expands to the compact multi-day one.
        if (notificationType == AppConstants.NotificationTypes.NOTIFICATION_TYPE_0 || notificationType == AppConstants.NotificationTypes.NOTIFICATION_TYPE_1) {
            builder.setCustomContentView(compactViews).setContentIntent(pendingIntent);
        } else {
            builder.setCustomContentView(detailedViews).setContentIntent(pendingIntent);
            builder.setCustomBigContentView(compactViews).setContentIntent(pendingIntent);
        }
        // PRIORITY_MAX applies below Android O; on O and above the channel's low importance
        // governs instead.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Rebuilt updates of a notification that is already shown do not sound or vibrate again.
        builder.setOnlyAlertOnce(true);
        // Public visibility shows the full content on the lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return builder.build();
    }
}
