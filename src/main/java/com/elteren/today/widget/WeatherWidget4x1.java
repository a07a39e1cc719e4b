/*
 * Draws a one-row current-weather widget. Each update builds a fresh view from the stored current
 * conditions and the clock, then pushes it for each widget id. Tapping the body opens
 * SplashActivity, and tapping the reload icon sends action_reload_widget to WeatherService. While
 * BaseWidget.isLoading is set, a progress bar replaces the reload icon and the weather fields are
 * left empty, so another update must run once loading ends.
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
import app.settings.UnitFormatter;
import app.weather.data.model.CurrentConditions;
import app.weather.store.WeatherDataLoader;

import com.elteren.today.activity.SplashActivity;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WeatherWidget4x1 extends BaseWidget {
    /**
     * The whole view is rebuilt on every call because updateAppWidget replaces the previous views.
     * The clock and date come from the moment of the call, so the shown time is only as fresh as
     * the last update.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());
        // Request code 0 with FLAG_UPDATE_CURRENT and an identical intent means every instance
        // shares one reload PendingIntent.
        PendingIntent reloadPendingIntent = PendingIntent.getService(context, 0, new Intent(context, WeatherService.class).setAction("action_reload_widget"), PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        CurrentConditions currentConditions = WeatherDataLoader.loadCurrentConditions(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_widget4x1);
        remoteViews.setTextViewText(R.id.tv_time, UnitFormatter.formatTimeOfDay(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.tv_day, dayFormat.format(System.currentTimeMillis()));
        remoteViews.setOnClickPendingIntent(R.id.view_4, launchPendingIntent);

        // Loading state: the reload icon is hidden and gets no click handler, and the weather
        // fields keep their layout defaults. Only the time, date and body tap are set.
        if (BaseWidget.isLoading) {
            remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.iv_reload, View.GONE);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            remoteViews.setViewVisibility(R.id.progressbar, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_reload, View.VISIBLE);

            // With no stored conditions the weather fields keep their layout defaults, but the
            // reload button is still wired below.
            if (currentConditions != null) {
                remoteViews.setTextViewText(R.id.tv_weather, currentConditions.summary);
                remoteViews.setTextViewText(R.id.tv_temperature, UnitFormatter.formatTemperature(currentConditions.temperature, context));
                remoteViews.setImageViewResource(R.id.iv_weather, IconHelper.getIconResource(context, currentConditions.icon, true, false));
            }

            remoteViews.setOnClickPendingIntent(R.id.iv_reload, reloadPendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        AppLog.debug("xcvzxvzcvzxcv  onUpdate");
        // The system passes every instance of this provider, and each id gets its own freshly
        // built view.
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
