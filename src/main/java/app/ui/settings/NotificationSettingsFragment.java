/*
 * Settings screen for daily notifications: four switches, the daily alert time and the repeat
 * interval are read from PrefsStore when initViews runs and written back as the user changes them.
 * Switch changes go through onCheckedChanged and row taps through onClick, which opens either a
 * time picker or a repeat-interval chooser. A new time or interval is stored and, when the
 * prepare-your-day flag is stored as true, the daily alarm is cancelled and scheduled again
 * through AlarmScheduler. Turning the weather switch stores its flag and sends a start request to
 * WeatherService. The binding set in onCreateView must exist before initViews or any handler runs.
 */
package app.ui.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import app.util.AdBannerBuilder;
import app.ui.binding.FragmentNotificationBinding;
import app.ui.location.WeatherServiceApi;
import app.settings.AlarmScheduler;
import app.settings.DialogHelper;
import app.settings.PrefsStore;

import com.elteren.today.activity.MainActivity;
import com.elteren.today.helper.MyApplication;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import java.util.Calendar;

public class NotificationSettingsFragment extends LegacyBaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public FragmentNotificationBinding binding;
    /**
     * Labels for the four repeat choices, built in initViews; index i pairs with
     * listHourRepeat[i], and the stored current_choose_time_repeat is an index into this array.
     */
    public String[] listRepeat;
    /**
     * Hours for each repeat choice, by the same index as listRepeat: choosing index 2 stores 12
     * under time_notify_again.
     */
    public int[] listHourRepeat = new int[]{4, 8, 12, 24};
    public WeatherServiceApi weatherService;

    /**
     * The arguments bundle is empty; nothing on this screen reads arguments.
     */
    public static NotificationSettingsFragment newInstance() {
        Bundle args = new Bundle();
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(v -> getFragmentManager().popBackStack());
    }

    @Override
    public void initViews() {
        // The hosting context must be MainActivity; any other host makes this cast throw
        // ClassCastException.
        this.weatherService = ((MainActivity) requireContext()).getWeatherService();
        // Listeners go on before the setChecked calls below, so a switch whose current state
        // differs from the stored value fires onCheckedChanged here, writing the same value back
        // and, for the weather switch, sending the service start request.
        this.binding.prepareSwitch.setOnCheckedChangeListener(this);
        this.binding.soundSwitch.setOnCheckedChangeListener(this);
        this.binding.vibrateSwitch.setOnCheckedChangeListener(this);
        this.binding.weatherSwitch.setOnCheckedChangeListener(this);
        // Every row gets this listener, but onClick acts only on the two view IDs it switches on;
        // taps on any other row fall to its default branch.
        this.binding.weatherRow.setOnClickListener(this);
        this.binding.soundRow.setOnClickListener(this);
        this.binding.vibrateRow.setOnClickListener(this);
        this.binding.prepareRow.setOnClickListener(this);
        this.binding.timeAgainRow.setOnClickListener(this);
        this.binding.selectDailyRow.setOnClickListener(this);
        // With neither key stored, the alarm time shows as 07:00.
        int hourAt = PrefsStore.getInstance().getValueWithDefault("time_hour_alarm", Integer.class, Integer.valueOf(7)).intValue();
        int minuteAt = PrefsStore.getInstance().getValueWithDefault("time_minutes_alarm", Integer.class, Integer.valueOf(0)).intValue();
        // Values under 10 get a leading zero, so hour 7 and minute 5 show as 07:05; larger values
        // are appended as they are.
        this.binding.currentDailyText.setText((hourAt < 10 ? "0" + hourAt : Integer.valueOf(hourAt)) + ":" + (minuteAt < 10 ? "0" + minuteAt : Integer.valueOf(minuteAt)));
        this.binding.soundSwitch.setChecked(PrefsStore.getInstance().getValueWithDefault("is_sound_notification", Boolean.class, Boolean.valueOf(true)).booleanValue());
        this.binding.weatherSwitch.setChecked(PrefsStore.getInstance().getValueWithDefault("data_is_show_notification", Boolean.class, Boolean.valueOf(true)).booleanValue());
        this.binding.prepareSwitch.setChecked(PrefsStore.getInstance().getValueWithDefault("is_show_prepare_your_day", Boolean.class, Boolean.valueOf(true)).booleanValue());
        this.binding.vibrateSwitch.setChecked(PrefsStore.getInstance().getValueWithDefault("is_vibrate when prompted", Boolean.class, Boolean.valueOf(true)).booleanValue());
        // Default index 3 is the every-day entry; the stored value must lie in 0..3, the indices
        // of listRepeat.
        int timePos = PrefsStore.getInstance().getValueWithDefault("current_choose_time_repeat", Integer.class, Integer.valueOf(3)).intValue();
        // Labels come from string resources each time initViews runs; their order must match
        // listHourRepeat, since both arrays are read by the same index.
        this.listRepeat = new String[]{getContext().getString(R.string.every) + " 4 " + getContext().getString(R.string.hours), getContext().getString(R.string.every) + " 8 " + getContext().getString(R.string.hours), getContext().getString(R.string.every) + " 12 " + getContext().getString(R.string.hours), getContext().getString(R.string.every_day)};
        this.binding.currentTimeText.setText(this.listRepeat[timePos]);
        loadAd();
    }

    private void loadAd() {
        // The banner is requested only while MyApplication.initialized is false.
        if (!MyApplication.initialized) {
            FrameLayout mAdContainer = findViewById(R.id.fl_ad_banner);
            AdBannerBuilder.with(requireActivity(), mAdContainer).setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }

    /**
     * The start request is sent whether the flag is turned on or off; the flag is written first,
     * so it is already stored when the request goes out.
     */
    private void applyNotificationToggle(boolean enabled) {
        PrefsStore.getInstance().putValue("data_is_show_notification", Boolean.valueOf(enabled));
        requireContext().startService(new Intent(requireContext(), WeatherService.class).setAction("action_start_service"));
    }

    /**
     * Opens a 24-hour time picker seeded with the current clock time, not the stored alarm time.
     */
    private void showTimePicker() {
        // Only the picker's starting hour and minute come from c; the chosen values arrive in the
        // callback.
        Calendar c = Calendar.getInstance();
        // Both branches behave alike except that Lollipop and later pass the custom picker style;
        // the final true selects 24-hour mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TimePickerDialog dialog = new TimePickerDialog(getContext(), R.style.MyTimePickerWidgetStyle, (view, hour, minute) -> {
                NotificationSettingsFragment.this.binding.currentDailyText.setText((hour < 10 ? "0" + hour : Integer.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : Integer.valueOf(minute)));
                PrefsStore.getInstance().putValue("time_hour_alarm", Integer.valueOf(hour));
                PrefsStore.getInstance().putValue("time_minutes_alarm", Integer.valueOf(minute));
                // The schedule is touched only when is_show_prepare_your_day is stored as true;
                // with the key absent this default is false, so nothing is rescheduled.
                if (PrefsStore.getInstance().getValueWithDefault("is_show_prepare_your_day", Boolean.class, Boolean.valueOf(false)).booleanValue()) {
                    // Cancel runs before schedule, and both run after the new hour and minute have
                    // been stored.
                    AlarmScheduler.cancelDailyAlarm(NotificationSettingsFragment.this.getContext());
                    AlarmScheduler.scheduleDailyAlarm(NotificationSettingsFragment.this.getContext());
                }
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
            dialog.show();
            return;
        }
        TimePickerDialog dialog = new TimePickerDialog(getContext(), (view, hour, minute) -> {
            NotificationSettingsFragment.this.binding.currentDailyText.setText((hour < 10 ? "0" + hour : Integer.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : Integer.valueOf(minute)));
            PrefsStore.getInstance().putValue("time_hour_alarm", Integer.valueOf(hour));
            PrefsStore.getInstance().putValue("time_minutes_alarm", Integer.valueOf(minute));
            if (PrefsStore.getInstance().getValueWithDefault("is_show_prepare_your_day", Boolean.class, Boolean.valueOf(false)).booleanValue()) {
                AlarmScheduler.cancelDailyAlarm(NotificationSettingsFragment.this.getContext());
                AlarmScheduler.scheduleDailyAlarm(NotificationSettingsFragment.this.getContext());
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        dialog.show();
    }

    private void showRepeatPicker() {
        int current = PrefsStore.getInstance().getValueWithDefault("current_choose_time_repeat", Integer.class, Integer.valueOf(3)).intValue();
        DialogHelper.showChoiceDialog(getContext(), getString(R.string.time_to_notify_again), this.listRepeat, current, (dialog, which) -> {
            // which is the tapped position in listRepeat, 0..3; choosing 0 shows the 4-hour label,
            // stores 4 under time_notify_again and 0 as the chosen index.
            NotificationSettingsFragment.this.binding.currentTimeText.setText(NotificationSettingsFragment.this.listRepeat[which]);
            PrefsStore.getInstance().putValue("time_notify_again", Integer.valueOf(NotificationSettingsFragment.this.listHourRepeat[which]));
            // The literal array maps each position to itself, so the stored index always equals
            // which.
            PrefsStore.getInstance().putValue("current_choose_time_repeat", Integer.valueOf(new int[]{0, 1, 2, 3}[which]));
            if (PrefsStore.getInstance().getValueWithDefault("is_show_prepare_your_day", Boolean.class, Boolean.valueOf(false)).booleanValue()) {
                AlarmScheduler.cancelDailyAlarm(NotificationSettingsFragment.this.requireContext());
                AlarmScheduler.scheduleDailyAlarm(NotificationSettingsFragment.this.requireContext());
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatch is by the switch's view ID; each branch stores the new state under that
        // switch's own key.
        switch (buttonView.getId()) {
            case R.id.switch_prepare_your_day:
                // Only this switch also sends the action_update_ui_warning_coat broadcast.
                requireActivity().sendBroadcast(new Intent("action_update_ui_warning_coat"));
                PrefsStore.getInstance().putValue("is_show_prepare_your_day", Boolean.valueOf(isChecked));
                return;
            case R.id.switch_sound_notification:
                PrefsStore.getInstance().putValue("is_sound_notification", Boolean.valueOf(isChecked));
                return;
            case R.id.switch_vibrate_when_prompted:
                // The key contains a space and must match exactly wherever it is read.
                PrefsStore.getInstance().putValue("is_vibrate when prompted", Boolean.valueOf(isChecked));
                return;
            case R.id.switch_weather_information:
                applyNotificationToggle(isChecked);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_select_daily_notification:
                showTimePicker();
                return;
            case R.id.view_time_to_notify_again:
                showRepeatPicker();
                return;
            default:
                return;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false so the fragment framework attaches the returned root;
        // initViews and every handler read binding, so this must run first.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        return this.binding.getRoot();
    }

    private void noOpAction() {
    }

    private void noOpToggle(boolean enabled) {
    }
}
