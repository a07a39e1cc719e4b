/*
 * Base for the widget providers in this package, holding static state flags and empty enable and
 * disable callbacks. The current-conditions widgets read isLoading on each redraw to choose
 * between a spinner and a filled view.
 */
package com.elteren.today.widget;

import android.app.ActivityManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.elteren.today.service.WeatherService;

public abstract class BaseWidget extends AppWidgetProvider {
    /**
     * Static and unsynchronized; a change shows on screen only at the next redraw.
     */
    public static boolean isLoading = false;
    public static boolean isRefreshing = false;


    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    /**
     * Returns false when the ActivityManager is unavailable.
     */
    private boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (WeatherService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

}
