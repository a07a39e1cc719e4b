/*
 * Draws a one-row five-day forecast widget. Each update loads the stored daily forecasts, binds up
 * to five of them to numbered slots in a new view and pushes it for the given widget id. Tapping
 * the widget opens SplashActivity. No loading flag, clock or reload button is involved, so the
 * view shows whatever daily data is stored at update time.
 */
package com.elteren.today.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.common.core.util.IconHelper;
import app.settings.UnitFormatter;
import app.weather.model.DailyForecast2;
import app.weather.store.WeatherDataLoader;

import com.elteren.today.activity.SplashActivity;
import com.weather.today.forecast.local.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class WeatherWidgetDaily4x1 extends BaseWidget {


    /**
     * Rebuilt from scratch on every call; updateAppWidget replaces the previous views.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Read from storage at each update; the widget never fetches data itself.
        List<DailyForecast2> dailyForecasts = WeatherDataLoader.loadDailyForecasts(context);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT gives all instances one shared launch
        // PendingIntent.
        PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget_daily4x1);
        // Set before the data check, so the widget stays tappable even with no forecast stored.
        remoteViews.setOnClickPendingIntent(R.id.view_4, launchPendingIntent);
        // A null list sets only the tap target. With fewer than five entries, the remaining slots
        // keep their layout defaults.
        if (dailyForecasts != null) {
            // fill the five daily slots
            for (int i = 0; i < 5 && i < dailyForecasts.size(); i++) {
                // Maps index i to slot i+1, e.g. i 3 binds tv_day_4; the loop bound keeps i within
                // 0..4.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i == 4) {
                                    // Temperature ids here are single-digit, tv_temperature1
                                    // through tv_temperature5, unlike the large widget's layout.
                                    bindDailyItem(remoteViews, dailyForecasts.get(4), R.id.tv_day_5, R.id.iv_weather_day_5, R.id.tv_temperature5, context);
                                }
                            } else {
                                bindDailyItem(remoteViews, dailyForecasts.get(3), R.id.tv_day_4, R.id.iv_weather_day_4, R.id.tv_temperature4, context);
                            }
                        } else {
                            bindDailyItem(remoteViews, dailyForecasts.get(2), R.id.tv_day_3, R.id.iv_weather_day_3, R.id.tv_temperature3, context);
                        }
                    } else {
                        bindDailyItem(remoteViews, dailyForecasts.get(1), R.id.tv_day_2, R.id.iv_weather_day_2, R.id.tv_temperature2, context);
                    }
                } else {
                    bindDailyItem(remoteViews, dailyForecasts.get(0), R.id.tv_day_1, R.id.iv_weather_day_1, R.id.tv_temperature1, context);
                }
            }
        }

        // Pushed in every case, including a null list, so the widget always receives a fresh view.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each instance of this provider is redrawn from the same stored list.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }


    /**
     * Binds one forecast day into the three views whose ids are passed in.
     */
    public static void bindDailyItem(RemoteViews remoteViews, DailyForecast2 dailyForecast2, int dayViewId, int iconViewId, int temperatureViewId, Context context) {
        // Pattern E yields the short weekday name in the default locale, e.g. Tue. time is
        // seconds, and the L suffix keeps the scaling to milliseconds in long arithmetic.
        remoteViews.setTextViewText(dayViewId, new SimpleDateFormat("E").format(dailyForecast2.time * 1000L));
        remoteViews.setImageViewResource(iconViewId, IconHelper.getIconResource(context, dailyForecast2.icon, true, false));
        // Shown as max, a pipe, then min, each formatted by formatTemperatureDegree.
        remoteViews.setTextViewText(temperatureViewId, UnitFormatter.formatTemperatureDegree(dailyForecast2.temperatureMax, context) + " | " + UnitFormatter.formatTemperatureDegree(dailyForecast2.temperatureMin, context));
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onEnabled(Context context) {
    }
}
