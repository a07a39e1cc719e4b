/*
 * Draws a large widget combining current conditions, five daily and five hourly forecast slots.
 * Each update loads all three data sets, fills one fresh view and pushes it for the given widget
 * id. The body opens SplashActivity and the reload icon sends action_reload_widget to
 * WeatherService. While BaseWidget.isLoading is set the method returns early, showing only the
 * spinner, hour and date. Otherwise each data set is bound independently, so a missing one leaves
 * only its own fields at layout defaults.
 */
package com.elteren.today.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import app.settings.AppLog;
import app.common.core.util.IconHelper;
import app.settings.PrefsStore;
import app.settings.UnitFormatter;
import app.weather.data.model.CurrentConditions;
import app.weather.model.DailyForecast2;
import app.weather.model.HourlyForecast;
import app.weather.store.WeatherDataLoader;

import com.elteren.today.activity.SplashActivity;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class WeatherWidget4x4 extends BaseWidget {
    /**
     * All data is read before the loading check, so the three loads happen even when the early
     * return then discards them.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Includes the year, unlike the smaller widgets' date pattern, and follows the default
        // locale, e.g. a weekday, month, day and year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM dd yyyy", Locale.getDefault());
        CurrentConditions currentConditions = WeatherDataLoader.loadCurrentConditions(context);
        List<DailyForecast2> dailyForecasts = WeatherDataLoader.loadDailyForecasts(context);
        List<HourlyForecast> hourlyForecasts = WeatherDataLoader.loadHourlyForecasts(context);
        // Same request code and intent as the other widgets' reload, so every instance shares one
        // PendingIntent.
        PendingIntent reloadPendingIntent = PendingIntent.getService(context, 0, new Intent(context, WeatherService.class).setAction("action_reload_widget"), PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget4x4);
        remoteViews.setTextViewText(R.id.tv_hour, UnitFormatter.formatTimeOfDay(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.tv_time, dateFormat.format(System.currentTimeMillis()));
        // The tap target here is the _view container rather than view_4 used by the smaller
        // layouts.
        remoteViews.setOnClickPendingIntent(R.id._view, launchPendingIntent);
        // Loading state pushes a view without forecast or condition data; a later update after
        // loading ends is needed to fill them.
        if (BaseWidget.isLoading) {
            remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.iv_reload, View.GONE);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }

        // From here on the widget is in its finished state: spinner hidden, reload icon visible
        // and wired before any data is bound.
        remoteViews.setViewVisibility(R.id.progressbar, View.GONE);
        remoteViews.setViewVisibility(R.id.iv_reload, View.VISIBLE);
        remoteViews.setOnClickPendingIntent(R.id.iv_reload, reloadPendingIntent);

        // A null result leaves every current-condition field at its layout default while the
        // forecast slots below may still fill.
        if (currentConditions != null) {
            remoteViews.setTextViewText(R.id.tv_weather, currentConditions.summary);
            remoteViews.setTextViewText(R.id.tv_location_name, PrefsStore.getInstance().getValueWithDefault("home_location_name", String.class, ""));

            // cloudCover and humidity are shown raw with a percent sign appended, so a value of 40
            // reads 40%.
            remoteViews.setTextViewText(R.id.tv_cloud_cover, currentConditions.cloudCover + "%");
            remoteViews.setTextViewText(R.id.tv_temperature, UnitFormatter.formatTemperature(currentConditions.temperature, context));
            remoteViews.setTextViewText(R.id.tv_wind, UnitFormatter.formatSpeedWithUnit(currentConditions.windSpeed));
            remoteViews.setTextViewText(R.id.tv_humidity, currentConditions.humidity + "%");
            // The pressure formatter receives the whole conditions object rather than a single
            // field.
            remoteViews.setTextViewText(R.id.tv_pressure, UnitFormatter.formatPressure(currentConditions));
            remoteViews.setImageViewResource(R.id.iv_weather, IconHelper.getIconResource(context, currentConditions.icon, true, false));
        }
        // Fills up to five slots; a shorter list leaves the rest at their layout defaults.
        if (dailyForecasts != null) {

            // fill the five daily slots
            for (int i = 0; i < 5 && i < dailyForecasts.size(); i++) {
                // The nested checks map index i to slot i+1, e.g. i 2 reaches the third branch and
                // binds tv_day_3; the loop bound keeps i within 0..4, so the last check is always
                // true when reached.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i == 4) {
                                    // The daily temperature ids here use doubled digits,
                                    // tv_temperature11 through tv_temperature55.
                                    bindDailyItem(remoteViews, dailyForecasts.get(4), R.id.tv_day_5, R.id.iv_weather_day_5, R.id.tv_temperature55, context);
                                }
                            } else {
                                bindDailyItem(remoteViews, dailyForecasts.get(3), R.id.tv_day_4, R.id.iv_weather_day_4, R.id.tv_temperature44, context);
                            }
                        } else {
                            bindDailyItem(remoteViews, dailyForecasts.get(2), R.id.tv_day_3, R.id.iv_weather_day_3, R.id.tv_temperature33, context);
                        }
                    } else {
                        bindDailyItem(remoteViews, dailyForecasts.get(1), R.id.tv_day_2, R.id.iv_weather_day_2, R.id.tv_temperature22, context);
                    }
                } else {
                    bindDailyItem(remoteViews, dailyForecasts.get(0), R.id.tv_day_1, R.id.iv_weather_day_1, R.id.tv_temperature11, context);
                }


            }

        }
        // Same as the daily list. Each index fills hour slot i+1.
        if (hourlyForecasts != null) {
            // fill the five hourly slots
            for (int i = 0; i < 5 && i < hourlyForecasts.size(); i++) {
                // Same index-to-slot mapping as the daily chain, e.g. i 0 binds tv_hour_1 and i 4
                // binds tv_hour_5.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i == 4) {
                                    bindHourlyItem(remoteViews, hourlyForecasts.get(4), R.id.tv_hour_5, R.id.iv_weather_5, R.id.tv_temperature_5, context);
                                }
                            } else {
                                bindHourlyItem(remoteViews, hourlyForecasts.get(3), R.id.tv_hour_4, R.id.iv_weather_4, R.id.tv_temperature_4, context);
                            }
                        } else {
                            bindHourlyItem(remoteViews, hourlyForecasts.get(2), R.id.tv_hour_3, R.id.iv_weather_3, R.id.tv_temperature_3, context);
                        }
                    } else {
                        bindHourlyItem(remoteViews, hourlyForecasts.get(1), R.id.tv_hour_2, R.id.iv_weather_2, R.id.tv_temperature_2, context);
                    }
                } else {
                    bindHourlyItem(remoteViews, hourlyForecasts.get(0), R.id.tv_hour_1, R.id.iv_weather_1, R.id.tv_temperature_1, context);
                }

            }
        }

        // One push covers current, daily and hourly data together, so the host never shows a
        // half-filled state from this path.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each instance is rebuilt from the same stored data.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Fills one hourly slot: formatted hour, temperature and icon, each into the view id passed
     * in.
     */
    public static void bindHourlyItem(RemoteViews remoteViews, HourlyForecast hourlyForecast, int hourViewId, int iconViewId, int temperatureViewId, Context context) {
        // Logs the stored time-zone preference; the value is not used when formatting the hour
        // below.
        AppLog.debug("scvasdas " + PrefsStore.getInstance().getValueWithDefault("home_time_zone", String.class, ""));
        // time is multiplied by 1000L in long arithmetic to give milliseconds. A time format of 1
        // picks the 24-hour HH:mm pattern, any other value the 12-hour hh:mm a, so the same moment
        // shows as 14:05 or 02:05 PM in the device's default time zone and locale.
        remoteViews.setTextViewText(hourViewId, new SimpleDateFormat(UnitFormatter.getTimeFormat() == 1 ? "HH:mm" : "hh:mm a").format(hourlyForecast.time * 1000L));
        remoteViews.setTextViewText(temperatureViewId, UnitFormatter.formatTemperatureDegree(hourlyForecast.temperature, context));
        remoteViews.setImageViewResource(iconViewId, IconHelper.getIconResource(context, hourlyForecast.icon, true, false));
    }

    /**
     * Fills one daily slot with weekday, icon and the max and min temperatures.
     */
    public static void bindDailyItem(RemoteViews remoteViews, DailyForecast2 dailyForecast2, int dayViewId, int iconViewId, int temperatureViewId, Context context) {
        // Pattern E gives the short weekday name in the default locale, e.g. Mon; time is seconds
        // scaled to milliseconds.
        remoteViews.setTextViewText(dayViewId, new SimpleDateFormat("E").format(dailyForecast2.time * 1000L));
        remoteViews.setImageViewResource(iconViewId, IconHelper.getIconResource(context, dailyForecast2.icon, true, false));
        AppLog.debug("xxx 11111111   " + UnitFormatter.formatTemperatureDegree(dailyForecast2.temperatureMax, context) + " | " + UnitFormatter.formatTemperatureDegree(dailyForecast2.temperatureMin, context));

        // Max comes first, then a pipe, then min, each formatted separately by
        // formatTemperatureDegree.
        remoteViews.setTextViewText(temperatureViewId, UnitFormatter.formatTemperatureDegree(dailyForecast2.temperatureMax, context) + " | " + UnitFormatter.formatTemperatureDegree(dailyForecast2.temperatureMin, context));
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onEnabled(Context context) {
    }


}
