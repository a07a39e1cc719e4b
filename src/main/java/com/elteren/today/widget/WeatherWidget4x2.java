/*
 * Draws a two-row current-weather widget that adds the saved home location name to the summary,
 * temperature and icon. Each update reads the stored conditions and the clock, fills a new view
 * and pushes it for each widget id. The body opens SplashActivity and the reload icon sends
 * action_reload_widget to WeatherService. While BaseWidget.isLoading is set, only the spinner,
 * time and date are shown until a later update arrives.
 */
package com.elteren.today.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import app.common.core.util.IconHelper;
import app.settings.PrefsStore;
import app.settings.UnitFormatter;
import app.weather.data.model.CurrentConditions;
import app.weather.store.WeatherDataLoader;

import com.elteren.today.activity.SplashActivity;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WeatherWidget4x2 extends BaseWidget {

    /**
     * Rebuilds the full layout on each call, since updateAppWidget replaces whatever the widget
     * showed before.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());
        // Loaded before the loading check, so it is read even when the spinner branch then ignores
        // it.
        CurrentConditions currentConditions = WeatherDataLoader.loadCurrentConditions(context);
        // Shared across instances: the same request code and intent yield one PendingIntent, which
        // FLAG_UPDATE_CURRENT refreshes.
        PendingIntent reloadPendingIntent = PendingIntent.getService(context, 0, new Intent(context, WeatherService.class).setAction("action_reload_widget"), PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget4x2);
        remoteViews.setTextViewText(R.id.tv_time, UnitFormatter.formatTimeOfDay(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.tv_day, dayFormat.format(System.currentTimeMillis()));
        remoteViews.setOnClickPendingIntent(R.id.view_4, launchPendingIntent);
        // Loading state hides the reload icon and leaves it without a click handler, so no second
        // reload can be sent from the widget meanwhile.
        if (BaseWidget.isLoading) {
            remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.iv_reload, View.GONE);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            remoteViews.setViewVisibility(R.id.progressbar, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_reload, View.VISIBLE);

            if (currentConditions != null) {
                // The name comes from preferences with an empty-string default and is set only
                // when conditions exist, so a saved name is not shown without weather data.
                remoteViews.setTextViewText(R.id.tv_location_name, PrefsStore.getInstance().getValueWithDefault("home_location_name", String.class, ""));
                remoteViews.setTextViewText(R.id.tv_weather, currentConditions.summary);
                remoteViews.setTextViewText(R.id.tv_temperature, UnitFormatter.formatTemperature(currentConditions.temperature, context));
                remoteViews.setImageViewResource(R.id.iv_weather, IconHelper.getIconResource(context, currentConditions.icon, true, false));
            }
            // Wired even when conditions are null, letting the user ask for data from an empty
            // widget.
            remoteViews.setOnClickPendingIntent(R.id.iv_reload, reloadPendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every instance of this provider is redrawn from the same stored data.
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
