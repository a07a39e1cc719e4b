/*
 * Draws a one-row five-hour forecast widget. Each update loads the stored hourly forecasts, binds
 * up to five to numbered slots in a new view and pushes it for the given widget id. Tapping opens
 * SplashActivity. It has no loading state or reload button, so it shows whatever hourly data is
 * stored at update time, and the hours are formatted by UnitFormatter.formatTimeOfDay rather than
 * a local pattern.
 */
package com.elteren.today.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.settings.AppLog;
import app.common.core.util.IconHelper;
import app.settings.PrefsStore;
import app.settings.UnitFormatter;
import app.weather.model.HourlyForecast;
import app.weather.store.WeatherDataLoader;

import com.elteren.today.activity.SplashActivity;
import com.weather.today.forecast.local.R;

import java.util.List;

public class WeatherWidgetHourly4x1 extends BaseWidget {


    /**
     * Rebuilt each call because updateAppWidget replaces the whole previous view.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Comes from storage only; nothing here triggers a fetch.
        List<HourlyForecast> hourlyForecasts = WeatherDataLoader.loadHourlyForecasts(context);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // All instances share this launch PendingIntent, since request code and intent are the
        // same each time.
        PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget_hourly4x1);
        // Set before the data check so the widget stays tappable with no forecast stored.
        remoteViews.setOnClickPendingIntent(R.id.view_4, launchPendingIntent);
        // A null list leaves the slots at their layout defaults, and a shorter one the slots it
        // does not reach.
        if (hourlyForecasts != null) {
            // fill the five hourly slots
            for (int i = 0; i < 5 && i < hourlyForecasts.size(); i++) {
                // Index i fills slot i+1, e.g. i 1 binds tv_hour_2; the loop bound caps i at 4.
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

        // Always pushed, even for a null list, so a stale view is replaced.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each instance is redrawn from the same stored list.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }


    /**
     * Binds one forecast hour into the three views whose ids are passed in.
     */
    public static void bindHourlyItem(RemoteViews remoteViews, HourlyForecast hourlyForecast, int hourViewId, int iconViewId, int temperatureViewId, Context context) {
        // Only logs the stored time-zone preference; the hour text below does not use it.
        AppLog.debug("scvasdas " + PrefsStore.getInstance().getValueWithDefault("home_time_zone", String.class, ""));
        // time is seconds, scaled to milliseconds in long arithmetic before formatting with the
        // app's time-of-day formatter.
        remoteViews.setTextViewText(hourViewId, UnitFormatter.formatTimeOfDay(hourlyForecast.time * 1000L));
        // Uses the degree-style formatter, as the daily slots do, rather than formatTemperature.
        remoteViews.setTextViewText(temperatureViewId, UnitFormatter.formatTemperatureDegree(hourlyForecast.temperature, context));
        remoteViews.setImageViewResource(iconViewId, IconHelper.getIconResource(context, hourlyForecast.icon, true, false));
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onEnabled(Context context) {
    }
}
