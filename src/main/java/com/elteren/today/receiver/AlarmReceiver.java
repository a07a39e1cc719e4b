/*
 * Handles the repeating alarm broadcast. It first re-arms the alarm with the hour, minute and
 * repeat values carried in the intent, then starts WeatherService with the prepare-your-day
 * action.
 */
package com.elteren.today.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.settings.AlarmScheduler;
import app.settings.AppLog;

import com.elteren.today.service.WeatherService;

public class AlarmReceiver extends BroadcastReceiver {

  // Triggered by the Alarm periodically (reschedules it and starts the service to run task)
  @Override
  public void onReceive(Context context, Intent intent) {
    // Only intents with the prepare-your-day action go on; every other intent returns without
    // rescheduling.
    if (intent == null || !intent.getAction().equals("action_prepare_your_day")) {
      return;
    }
    // The hour is read from extra_alarm_minutes_alarm and the minute from
    // extra_time_minutes_alarm. Missing extras give 7, 0 and 24.
    int hourAlarm = intent.getIntExtra("extra_alarm_minutes_alarm", 7);
    int minutesAlarm = intent.getIntExtra("extra_time_minutes_alarm", 0);
    int timeRepeat = intent.getIntExtra("extra_time_repeat", 24);
    AppLog.error("alarmutilreceiver hourAlarm: " + hourAlarm + " minutesAlarm: " + minutesAlarm +
        " timeRepeat: " + timeRepeat);
    AlarmScheduler.scheduleRepeatingAlarm(context, hourAlarm, minutesAlarm, timeRepeat);

    // From Android O on, starting a service from the background needs startForegroundService, and
    // the service must then call startForeground promptly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(new Intent(context, WeatherService.class)
          .setAction("extra_prepare_your_day"));
    } else {
      context.startService(new Intent(context, WeatherService.class)
          .setAction("extra_prepare_your_day"));
    }
  }
}
