/*
 * Draws a two-row current-weather widget with a condition-based background and separate weekday
 * and month-day lines. Each update reads the stored conditions and the clock, fills a new view and
 * pushes it for the given widget id. The body opens SplashActivity and the reload icon sends
 * action_reload_widget to WeatherService. While BaseWidget.isLoading is set only the spinner, time
 * and date lines show, so another update is needed once loading ends.
 */
package com.elteren.today.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import app.settings.PrefsStore;
import app.settings.UnitFormatter;
import app.settings.WindowUtils;
import app.weather.data.model.CurrentConditions;
import app.weather.store.WeatherDataLoader;

import com.elteren.today.activity.SplashActivity;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WidgetBg4x2 extends BaseWidget {
    /**
     * Builds the complete view each time because updateAppWidget replaces the earlier one.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bg4x2);
        // The date is split over two views: a full weekday name such as Friday, and a month and
        // day such as March 07, both in the default locale.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault());
        // Same request code and intent as the other reload buttons, so every instance shares one
        // PendingIntent.
        PendingIntent reloadPendingIntent = PendingIntent.getService(context, 0, new Intent(context, WeatherService.class).setAction("action_reload_widget"), PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        CurrentConditions currentConditions = WeatherDataLoader.loadCurrentConditions(context);
        remoteViews.setTextViewText(R.id.tv_time, UnitFormatter.formatTimeOfDay(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.tv_day, dayFormat.format(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.tv_month, monthFormat.format(System.currentTimeMillis()));
        remoteViews.setOnClickPendingIntent(R.id.view_4, launchPendingIntent);
        // Loading state hides the reload icon and leaves it unwired, so a second reload cannot be
        // sent from the widget meanwhile.
        if (BaseWidget.isLoading) {
            remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.iv_reload, View.GONE);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            remoteViews.setViewVisibility(R.id.progressbar, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_reload, View.VISIBLE);
            // Without stored conditions the background and text keep their layout defaults.
            if (currentConditions != null) {
                // Background chosen by WindowUtils from the conditions' icon value.
                WindowUtils.setBackgroundImage(remoteViews, R.id.iv_bg, currentConditions.icon);
                // Saved home location name, empty when none is stored.
                remoteViews.setTextViewText(R.id.tv_location_name, PrefsStore.getInstance().getValueWithDefault("home_location_name", String.class, ""));
                remoteViews.setTextViewText(R.id.tv_weather, currentConditions.summary);
                remoteViews.setTextViewText(R.id.tv_temperature, UnitFormatter.formatTemperature(currentConditions.temperature, context));
            }
            // Wired after the data block, so reload is available even when conditions are missing.
            remoteViews.setOnClickPendingIntent(R.id.iv_reload, reloadPendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each instance of this provider gets the same freshly built content.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onEnabled(Context context) {
    }
}
