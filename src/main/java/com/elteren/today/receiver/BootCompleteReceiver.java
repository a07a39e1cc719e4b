/*
 * After a broadcast, starts WeatherService with the reboot action, but only when the notification
 * preference allows it. The intent's action is never checked, so any broadcast this receiver gets
 * takes the same path.
 */
package com.elteren.today.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.settings.AppLog;
import app.settings.PrefsStore;

import com.elteren.today.service.WeatherService;

public class BootCompleteReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    AppLog.error("onBootComplete Receiver");
    // An unset preference counts as true, so the service starts by default.
    if (PrefsStore.getInstance().getValueWithDefault(
        "data_is_show_notification", Boolean.class, true)) {
      // Android O and later require a foreground start here.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(new Intent(context, WeatherService.class)
            .setAction("action_start_service_reboot"));
      } else {
        context.startService(new Intent(context, WeatherService.class)
            .setAction("action_start_service_reboot"));
      }
    }
  }
}
