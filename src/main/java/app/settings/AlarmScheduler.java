/*
 * Computes the next wall-clock time for two kinds of alarm and registers it with AlarmManager: a
 * weather refresh that starts WeatherService, and a reminder broadcast to AlarmReceiver on a grid
 * of hours set by an alarm hour and a repeat interval. Each scheduler reads the current hour and
 * minute, picks a target hour and minute, folds hours past 23 back into 0–23 with a fixed day
 * added, and picks the AlarmManager call by API level. Each cancel method rebuilds its scheduler's
 * PendingIntent identity (request code, component, action), so each pair must stay in step.
 */
package app.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.elteren.today.receiver.AlarmReceiver;
import com.elteren.today.service.WeatherService;

import java.util.Calendar;

public class AlarmScheduler {

    public static final String TAG = "alarmutil";

    /**
     * Schedules one refresh at the next slot for the stored interval. On API 21 and up the alarm
     * fires once and this method sets no follow-up. onlyRepeatingAlarm matters only below API 21,
     * where true means no alarm is set at all.
     */
    public static void scheduleWeatherUpdate(Context context, boolean onlyRepeatingAlarm) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, WeatherService.class);
        intent.setAction(AppConstants.ServiceActions.ACTION_TIME_TO_UPDATE);
        // AlarmManager replaces an earlier alarm set with an equal PendingIntent, so each call
        // moves the single refresh alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The stored value indexes the two arrays below, so it must lie in 0..4; other values
        // throw ArrayIndexOutOfBoundsException. A missing value means index 1.
        int timeToUpdate = PrefsStore.getInstance().getValueWithDefault(AppConstants.TIME_TO_UPDATE, Integer.class, AppConstants.UpdateIntervals.INTERVAL_INDEX_1);

        // Millisecond periods, read only by setRepeating on devices below API 21.
        int halfHourMillis = 1000 * 60 * 30; // 1/2 hour
        int oneDayMillis = 1000 * 60 * 60 * 24;
        int twoDaysMillis = 1000 * 60 * 60 * 24 * 2;
        int threeDaysMillis = 1000 * 60 * 60 * 24 * 3;
        int fourDaysMillis = 1000 * 60 * 60 * 24 * 4;
        int[] intervalArray = {
                halfHourMillis, oneDayMillis, twoDaysMillis, threeDaysMillis, fourDaysMillis};

        // Hour offsets added to the current hour for indexes 1 to 4; entry 0 (30) is never read,
        // because index 0 takes the half-hour branch below.
        int halfHourIntFormat = 30;
        int oneDayIntFormat = 1;
        int twoDaysIntFormat = 2;
        int threeDaysIntFormat = 3;
        int fourDaysIntFormat = 4;

        int[] intervalArrayIntFormat = {
                halfHourIntFormat, oneDayIntFormat, twoDaysIntFormat, threeDaysIntFormat,
                fourDaysIntFormat};

        Calendar calendar = Calendar.getInstance();
        int hourTimeUpdate = 0;
        int minutesTimeUpdate = 0;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        boolean isPlusDay = false;
        // Rounds up to the next half-hour mark: at 14:10 the target is 14:30, at 14:40 it is
        // 15:00, and 14:30 itself counts as past, giving 15:00.
        if (timeToUpdate == AppConstants.UpdateIntervals.INTERVAL_INDEX_0) { // update in 30'
            if (minutes < 30) {
                hourTimeUpdate = hour;
                minutesTimeUpdate = 30;
            } else {
                // From 23:30 on, the next mark is 00:00 of tomorrow, so isPlusDay adds the day
                // below.
                isPlusDay = hour == 23;
                hourTimeUpdate = isPlusDay ? 0 : hour + 1;
                minutesTimeUpdate = 0;
            }
        } else {
            // Example: index 3 at 22:15 gives hour 25, which wraps to 1 with isPlusDay set; the
            // minute always resets to 0.
            hourTimeUpdate = hour + intervalArrayIntFormat[timeToUpdate];
            minutesTimeUpdate = 0;

            if (hourTimeUpdate >= 24) {
                isPlusDay = true;
                hourTimeUpdate = hourTimeUpdate - 24;
            }
        }

        // Only hour and minute change; seconds and milliseconds of the current time stay in the
        // target.
        calendar.set(Calendar.HOUR_OF_DAY, hourTimeUpdate);
        calendar.set(Calendar.MINUTE, minutesTimeUpdate);

        // The Calendar still holds today's date, so a target past midnight gets a fixed 86,400,000
        // ms added, which fits in int.
        long timeWeatherUpdate =
                isPlusDay ? calendar.getTimeInMillis() + 24 * 60 * 60 * 1000
                        : calendar.getTimeInMillis();

        AppLog.error(TAG + ": auto update" + hourTimeUpdate + "___" + minutesTimeUpdate);
        // API 23+ sets an exact alarm that may fire while the device is idle, API 21–22 a one-shot
        // alarm, and only older devices a repeating one with the period from intervalArray.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, timeWeatherUpdate, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeWeatherUpdate, pendingIntent);
        } else if (!onlyRepeatingAlarm) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeWeatherUpdate,
                    intervalArray[timeToUpdate], pendingIntent);
        }
    }

    /**
     * Stop the repeating data wakeup alarm, if it is set.
     */
    public static void cancelWeatherUpdate(Context context) {
        // Uses the same request code 1, WeatherService component and action as
        // scheduleWeatherUpdate, so the pending intent matches.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, WeatherService.class);
        intent.setAction(AppConstants.ServiceActions.ACTION_TIME_TO_UPDATE);
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Schedules the next reminder from the stored alarm hour, minute and repeat. With a 24-hour
     * repeat the target is the alarm time today or tomorrow; otherwise it is the next hour on the
     * grid alarmHour + k × timeRepeat, and the minute is compared only when the current hour is
     * itself on that grid.
     */
    public static void scheduleDailyAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        int hourNow = calendar.get(Calendar.HOUR_OF_DAY);
        int minutesNow = calendar.get(Calendar.MINUTE);

        int hourAlarm = PrefsStore.getInstance().getValueWithDefault(AppConstants.TIME_HOUR_ALARM, Integer.class, 7);
        int minutesAlarm = PrefsStore.getInstance().getValueWithDefault(AppConstants.TIME_MINUTES_ALARM, Integer.class, 0);

        int timeRepeat =
                PrefsStore.getInstance().getValueWithDefault(AppConstants.TIME_NOTIFY_AGAIN, Integer.class, 24);

        boolean isPlusDay = false;

        // An alarm time equal to the current minute counts as passed: at 07:00 with the alarm at
        // 07:00, the reminder goes to 07:00 tomorrow.
        if (timeRepeat == 24) {
            isPlusDay = hourNow > hourAlarm || (hourNow == hourAlarm && minutesNow >= minutesAlarm);
        } else {
            if (hourAlarm == 0) {
                if (hourNow == 0) {
                    // Right after midnight the current hour is on the grid, so the minute decides
                    // between now and timeRepeat hours later.
                    hourAlarm = minutesNow >= minutesAlarm ? hourNow + timeRepeat : hourNow;
                } else {
                    // Example with repeat 4: at 05:xx, 5 % 4 = 1 so hourPlus is 3 and the target
                    // is 08; at 22:xx, 22 % 4 = 2 gives 24, which wraps to 00 tomorrow.
                    int hourRemove = hourNow % timeRepeat;
                    int hourPlus = timeRepeat - hourRemove;

                    // On the grid now: this hour if the minute is still ahead.
                    if (hourRemove == 0) {
                        hourAlarm = minutesNow >= minutesAlarm ? hourNow + timeRepeat : hourNow;
                    } else {
                        hourAlarm = hourNow + hourPlus;
                    }

                    if (hourAlarm >= 24) {
                        isPlusDay = true;
                        hourAlarm = hourAlarm - 24;
                    }
                }
            } else { // hourAlarm != 0
                if (hourAlarm > hourNow) {
                    AppLog.errorWithTag(TAG, "1111111111111");
                    int hourDifference = hourAlarm - hourNow;
                    // Example: now 3, alarm 10, repeat 4: gap 7, 7 % 4 = 3, so hour 3 + 3 = 6 (grid 2,
                    // 6, 10). A gap that is an exact multiple fires this hour if the minute is still
                    // ahead.
                    if ((hourDifference >= timeRepeat)) {
                        int firstReminderHour = hourDifference % timeRepeat;

                        if (firstReminderHour == 0) {
                            hourAlarm = minutesNow >= minutesAlarm ? hourNow + timeRepeat
                                    : hourNow;
                        } else {
                            hourAlarm = hourNow + firstReminderHour;
                        }
                    } else {
                        // Gap shorter than the repeat: the next grid hour is the alarm hour
                        // itself, e.g. now 8, alarm 10, repeat 4 gives 10, since 6 has passed.
                        hourAlarm = hourNow + hourDifference;
                    }
                    // hourNow + hourDifference is the configured alarm hour
                    AppLog.errorWithTag(TAG, "alarm hour: " + (hourNow + hourDifference) + " alarm minute: "
                            + minutesAlarm);
                } else if (hourAlarm < hourNow) {
                    AppLog.errorWithTag(TAG, "2222222222222");
                    // Alarm hour already passed today, so step forward to the next grid hour.
                    // Example: alarm 7, repeat 4, now 13: difference 6, 6 % 4 = 2, target 15 (grid
                    // 7, 11, 15).
                    int differenceHour = hourNow - hourAlarm;
                    int differenceHourPlus = 0;

                    if (differenceHour >= timeRepeat) {
                        int differenceHourTemp = differenceHour % timeRepeat;
                        differenceHourPlus =
                                differenceHourTemp == 0 ? 0 : timeRepeat - differenceHourTemp;
                    } else {
                        // Equals what the modulo form would give, since differenceHour here lies
                        // between 1 and timeRepeat - 1.
                        differenceHourPlus = timeRepeat - differenceHour;
                    }

                    // A zero offset means the current hour is on the grid, so the minute decides:
                    // alarm 7:00, repeat 4, now 15:20 gives 19.
                    hourAlarm = differenceHourPlus != 0 ? hourNow + differenceHourPlus :
                            (minutesNow >= minutesAlarm ? hourNow + timeRepeat : hourNow);
                } else { // hourAlarm == hourNow
                    hourAlarm = (minutesNow < minutesAlarm) ? hourAlarm : (hourAlarm + timeRepeat);
                }

                // Example: alarm 7:00, repeat 4, now 23:30 is on the grid but past the minute,
                // giving 27, stored as 03 tomorrow.
                if (hourAlarm >= 24) {
                    isPlusDay = true;
                    hourAlarm = hourAlarm - 24;
                }
            }
        }

        AppLog.error(
                TAG + "set" + " hourAlarm: " + hourAlarm + " minutesAlarm: " + minutesAlarm
                        + " timeRepeat: " + timeRepeat);
        calendar.set(Calendar.HOUR_OF_DAY, hourAlarm);
        calendar.set(Calendar.MINUTE, minutesAlarm);
        // Seconds are cleared so the alarm lands on the minute; milliseconds keep their current
        // value.
        calendar.set(Calendar.SECOND, 0);

        long timeDailyAlarm = isPlusDay ? calendar.getTimeInMillis() + 60 * 60 * 1000 * 24
                : calendar.getTimeInMillis();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(AppConstants.ACTION_PREPARE_YOUR_DAY);

        AppLog.errorWithTag(TAG,
                " hourAlarm: " + hourAlarm + "___minutesAlarm___" + minutesAlarm + "___"
                        + timeRepeat);
        // API 23+ and API 21–22 differ only in the AlarmManager call. Both attach the repeat, the
        // computed hour (under EXTRA_ALARM_MINUTES_ALARM) and the minute, so the broadcast carries
        // the slot just scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.putExtra(AppConstants.EXTRA_TIME_REPEAT, timeRepeat);
            intent.putExtra(AppConstants.EXTRA_ALARM_MINUTES_ALARM, hourAlarm);
            intent.putExtra(AppConstants.EXTRA_TIME_MINUTES_ALARM, minutesAlarm);

            // Request code 0 with AlarmReceiver and ACTION_PREPARE_YOUR_DAY is the identity
            // cancelDailyAlarm rebuilds; FLAG_UPDATE_CURRENT gives an existing PendingIntent the
            // new extras.
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeDailyAlarm,
                    pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.putExtra(AppConstants.EXTRA_TIME_REPEAT, timeRepeat);
            intent.putExtra(AppConstants.EXTRA_ALARM_MINUTES_ALARM, hourAlarm);
            intent.putExtra(AppConstants.EXTRA_TIME_MINUTES_ALARM, minutesAlarm);

            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeDailyAlarm, pendingIntent);
        } else {
            // Below API 21 no extras are attached, and the system repeats every timeRepeat hours
            // (24 hours is 86,400,000 ms).
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeDailyAlarm,
                    timeRepeat * 60 * 60 * 1000, pendingIntent);
        }
    }

    /**
     * Runs the same grid calculation as scheduleDailyAlarm on the hour, minute and repeat passed
     * in rather than on stored preferences. In several branches with a non-zero alarm hour the
     * target minute becomes the current minute, so the first reminder falls on a grid hour at the
     * minute this method runs.
     */
    public static void scheduleRepeatingAlarm(Context context, int hourAlarm, int minutesAlarm,
                                              int timeRepeatHour) {
        Calendar calendar = Calendar.getInstance();
        int hourNow = calendar.get(Calendar.HOUR_OF_DAY);
        int minutesNow = calendar.get(Calendar.MINUTE);

        int timeRepeat = timeRepeatHour;

        boolean isPlusDay = false;

        if (timeRepeat == 24) {
            isPlusDay = hourNow > hourAlarm || (hourNow == hourAlarm && minutesNow >= minutesAlarm);
        } else {
            if (hourAlarm == 0) {
                if (hourNow == 0) {
                    hourAlarm = minutesNow < minutesAlarm ? hourNow : hourNow + timeRepeat;
                } else {
                    int hourRemove = hourNow % timeRepeat;
                    int hourPlus = timeRepeat - hourRemove;

                    if (hourRemove == 0) {
                        hourAlarm = minutesNow < minutesAlarm ? hourNow : hourNow + timeRepeat;
                    } else {
                        hourAlarm = hourNow + hourPlus;
                    }

                    if (hourAlarm >= 24) {
                        isPlusDay = true;
                        hourAlarm = hourAlarm - 24;
                    }
                }
            } else { // hourAlarm != 0
                if (hourAlarm > hourNow) {
                    int hourDifference = hourAlarm - hourNow;
                    if ((hourDifference >= timeRepeat)) {
                        int firstReminderHour = hourDifference % timeRepeat;

                        if (firstReminderHour == 0) {
                            hourAlarm =
                                    minutesNow < minutesAlarm ? hourNow : hourNow + timeRepeat;
                        } else {
                            hourAlarm = hourNow + firstReminderHour;
                            // Off the grid by firstReminderHour, so the current minute is used:
                            // now 03:25, alarm 10:00, repeat 4 gives 06:25.
                            minutesAlarm = minutesNow;
                        }
                    } else {
                        hourAlarm = hourNow + hourDifference;
                        // The minute becomes the current one even though the hour is the alarm
                        // hour: now 08:40, alarm 10:00, repeat 4 gives 10:40.
                        minutesAlarm = minutesNow;
                    }
                } else if (hourAlarm < hourNow) {
                    int differenceHour = hourNow - hourAlarm;
                    int differenceHourPlus = 0;

                    if (differenceHour >= timeRepeat) {
                        int differenceHourTemp = differenceHour % timeRepeat;
                        differenceHourPlus =
                                differenceHourTemp == 0 ? 0 : timeRepeat - differenceHourTemp;
                    } else {
                        differenceHourPlus = timeRepeat - differenceHour;
                    }

                    if (differenceHourPlus != 0) {
                        hourAlarm = hourNow + differenceHourPlus;
                        minutesAlarm = minutesNow;
                    } else {
                        hourAlarm = minutesNow < minutesAlarm ? hourNow : hourNow + timeRepeat;
                    }
                } else { // hourAlarm == hourNow
                    hourAlarm = (minutesNow < minutesAlarm) ? hourAlarm : (hourAlarm + timeRepeat);
                    // A passed alarm minute moves the slot one repeat later at the current minute:
                    // alarm 09:15 at 09:30 with repeat 3 gives 12:30.
                    minutesAlarm = (minutesNow < minutesAlarm) ? minutesAlarm : minutesNow;
                }

                if (hourAlarm >= 24) {
                    isPlusDay = true;
                    hourAlarm = hourAlarm - 24;
                }
            }
        }

        calendar.set(Calendar.HOUR_OF_DAY, hourAlarm);
        calendar.set(Calendar.MINUTE, minutesAlarm);
        calendar.set(Calendar.SECOND, 0);

        long timeDailyAlarm = isPlusDay ? calendar.getTimeInMillis() + 60 * 60 * 1000 * 24
                : calendar.getTimeInMillis();

        AppLog.errorWithTag(TAG,
                "REPEAT:     hour alarm: " + hourAlarm + " minutes alarm: " + minutesAlarm
                        + " timeRepeatHour: " + timeRepeat);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(AppConstants.ACTION_PREPARE_YOUR_DAY);

        AppLog.errorWithTag(TAG, "111111111"
                + " hourAlarm: " + hourAlarm + "___minutesAlarm___" + minutesAlarm + "___"
                + timeRepeat);
        // Only API 21 and up register an alarm; on older versions this method sets nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.putExtra(AppConstants.EXTRA_TIME_REPEAT, timeRepeat);
            intent.putExtra(AppConstants.EXTRA_ALARM_MINUTES_ALARM, hourAlarm);
            intent.putExtra(AppConstants.EXTRA_TIME_MINUTES_ALARM, minutesAlarm);

            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeDailyAlarm,
                    pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.putExtra(AppConstants.EXTRA_TIME_REPEAT, timeRepeat);
            intent.putExtra(AppConstants.EXTRA_ALARM_MINUTES_ALARM, hourAlarm);
            intent.putExtra(AppConstants.EXTRA_TIME_MINUTES_ALARM, minutesAlarm);

            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeDailyAlarm, pendingIntent);
        }
    }


    /**
     * Stop the repeating data wakeup alarm, if it is set.
     */
    public static void cancelDailyAlarm(Context context) {
        // Uses request code 0, the AlarmReceiver component and the action, as the daily and
        // repeating alarms do.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(AppConstants.ACTION_PREPARE_YOUR_DAY);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // PendingIntent matching ignores extras, so this intent without extras still matches the
        // alarms set with extras by both schedulers.
        alarmManager.cancel(pendingIntent);
    }

}
