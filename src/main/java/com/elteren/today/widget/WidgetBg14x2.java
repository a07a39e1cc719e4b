/*
 * Draws a two-row current-weather widget with a background image chosen from the conditions' icon.
 * Each update reads the stored conditions and the clock, fills a new view and pushes it for the
 * given widget id. The body opens SplashActivity and the reload icon sends action_reload_widget to
 * WeatherService. While BaseWidget.isLoading is set, only the spinner, time and full date are
 * shown; the background, icon and temperatures appear only on an update made after loading ends.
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
import app.settings.WindowUtils;
import app.weather.data.model.CurrentConditions;
import app.weather.store.WeatherDataLoader;

import com.elteren.today.activity.SplashActivity;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WidgetBg14x2 extends BaseWidget {

    /**
     * Rebuilds the whole layout on every call, since updateAppWidget replaces the previous views.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_bg14x2);
        // Full weekday and month names in the default locale, e.g. Monday, January 05.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
        // Same request code and intent as the other widgets' reload, so all instances share one
        // PendingIntent.
        PendingIntent reloadPendingIntent = PendingIntent.getService(context, 0, new Intent(context, WeatherService.class).setAction("action_reload_widget"), PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        CurrentConditions currentConditions = WeatherDataLoader.loadCurrentConditions(context);
        remoteViews.setTextViewText(R.id.tv_time, UnitFormatter.formatTimeOfDay(System.currentTimeMillis()));
        remoteViews.setTextViewText(R.id.tv_day, dayFormat.format(System.currentTimeMillis()));
        remoteViews.setOnClickPendingIntent(R.id.view_4, launchPendingIntent);

        // Loading state hides the reload icon and leaves it without a click handler.
        if (BaseWidget.isLoading) {
            AppLog.debug("xasdfad afu update widget 1111111111");
            remoteViews.setViewVisibility(R.id.progressbar, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.iv_reload, View.GONE);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            AppLog.debug("xasdfad afu update widget 222222222222");

            remoteViews.setViewVisibility(R.id.progressbar, View.GONE);
            remoteViews.setViewVisibility(R.id.iv_reload, View.VISIBLE);
            // A null result leaves background, icon and text at their layout defaults while the
            // reload button is still wired.
            if (currentConditions != null) {

                // The background is picked by WindowUtils from the same icon value used for the
                // weather icon.
                WindowUtils.setBackgroundImage(remoteViews, R.id.iv_bg, currentConditions.icon);

                // The first flag passed to getIconResource is false here, whereas most other
                // widgets pass true.
                remoteViews.setImageViewResource(R.id.iv_weather, IconHelper.getIconResource(context, currentConditions.icon, false, false));

                // The later set of tv_location_name in this block replaces this value, so only
                // that one reaches the widget.
                remoteViews.setTextViewText(R.id.tv_location_name, PrefsStore.getInstance().getValueWithDefault("home_location_name", String.class, ""));
                remoteViews.setTextViewText(R.id.tv_weather, currentConditions.summary);
                // Shows the stored pastMax and pastMin values joined by a slash, max first.
                remoteViews.setTextViewText(R.id.tv_temperature, UnitFormatter.formatTemperatureDegree(currentConditions.pastMax, context) + "/" + UnitFormatter.formatTemperatureDegree(currentConditions.pastMin, context));
                // Final text for tv_location_name: current temperature, a spaced dash, then the
                // saved name, which defaults to an empty string.
                remoteViews.setTextViewText(R.id.tv_location_name, UnitFormatter.formatTemperature(currentConditions.temperature, context) + " - " + PrefsStore.getInstance().getValueWithDefault("home_location_name", String.class, ""));
            }
            // Wired after the data block, so it is active whether or not conditions were found.
            remoteViews.setOnClickPendingIntent(R.id.iv_reload, reloadPendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each instance is redrawn from the same stored conditions.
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
