/*
 * Unit settings screen with six toggle switches: temperature, time format, distance, speed,
 * pressure and precipitation. initViews restores each switch from UnitFormatter, and each change
 * writes its position to a PrefsStore key and sends the same broadcast. During the first-open flow
 * the Next text and heading show and the toolbar is hidden; tapping Next stores the time,
 * schedules the daily alarm, clears the first-open flags and swaps in the home fragment.
 */
package app.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.settings.AlarmScheduler;
import app.settings.PrefsStore;
import app.settings.ThemeHelper;
import app.settings.UnitFormatter;
import app.util.AdBannerBuilder;

import com.elteren.today.custom.ToggleSwitch;
import com.elteren.today.helper.MyApplication;
import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serves as the click listener only for tv_next; onClick ignores every other view id.
 */
public class UnitSettingFragment extends BaseFragment implements View.OnClickListener {

    public ToggleSwitch temperatureSwitch;
    public ToggleSwitch timeFormatSwitch;
    public ToggleSwitch distanceSwitch;
    public ToggleSwitch speedSwitch;
    public ToggleSwitch pressureSwitch;
    public ToggleSwitch precipitationSwitch;

    public TextView nextText, unitSettingText;
    public Toolbar toolbar2;
    public boolean pendingUpdate = false;

    /**
     * The arguments bundle is empty, so the fragment reads all its state from PrefsStore and
     * UnitFormatter.
     */
    public static UnitSettingFragment newInstance() {
        Bundle args = new Bundle();
        UnitSettingFragment fragment = new UnitSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // The key defaults to TRUE when absent, so no banner appears on a fresh install until
        // onClick stores false.
        if (!PrefsStore.getInstance().getValueWithDefault("is_first_open_app", Boolean.class, Boolean.TRUE)) {
            showAdBanner();
        }

        temperatureSwitch = findViewById(R.id.switch_temperature);
        timeFormatSwitch = findViewById(R.id.switch_time_format);
        distanceSwitch = findViewById(R.id.switch_distance);
        speedSwitch = findViewById(R.id.switch_speed);
        pressureSwitch = findViewById(R.id.switch_pressure);
        precipitationSwitch = findViewById(R.id.switch_precipitation);
        nextText = findViewById(R.id.tv_next);
        nextText.setOnClickListener(this);
        // Next and the heading are shown only in the first-open flow, the opposite of the
        // toolbar's visibility in setupToolbar.
        nextText.setVisibility(UnitFormatter.isFirstOpenApp() ? View.VISIBLE : View.GONE);
        unitSettingText = findViewById(R.id.tv_unit_setting);
        unitSettingText.setVisibility(UnitFormatter.isFirstOpenApp() ? View.VISIBLE : View.GONE);

        // Each switch saves its toggle position, not a label, so reordering these lists changes
        // what an already stored position means.
        ArrayList<String> speedLabels = new ArrayList<>();
        speedLabels.add("kph");
        speedLabels.add("mph");
        speedLabels.add("km/h");
        speedLabels.add("m/s");
        speedLabels.add("knots");
        speedLabels.add("ft/s");

        ArrayList<String> pressureLabels = new ArrayList<>();
        pressureLabels.add("mBar");
        pressureLabels.add("inHg");
        pressureLabels.add("psi");
        pressureLabels.add("bar");
        pressureLabels.add("mmHg");

        speedSwitch.setLabels(speedLabels);
        pressureSwitch.setLabels(pressureLabels);

        // Restore the saved unit positions
        temperatureSwitch.setCheckedTogglePosition(UnitFormatter.isCelsius() ? 0 : 1);
        timeFormatSwitch.setCheckedTogglePosition(UnitFormatter.getTimeFormat());
        distanceSwitch.setCheckedTogglePosition(UnitFormatter.getDistanceUnit());
        speedSwitch.setCheckedTogglePosition(UnitFormatter.getSpeedUnit());
        pressureSwitch.setCheckedTogglePosition(UnitFormatter.getPressureUnit());
        precipitationSwitch.setCheckedTogglePosition(UnitFormatter.getPrecipitationUnit());

        // Listen for changes and update PrefsStore
        temperatureSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> {
            // Stores true when position 0 is selected, under a key distinct from the other unit
            // keys.
            PrefsStore.getInstance().putValue("is_temperature_f", position == 0);
            // Every switch sends this one action string, so receivers cannot tell which unit
            // changed and must re-read all of them.
            getContext().sendBroadcast(new Intent("action_change_value_temperature"));
        });

        timeFormatSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> {
            PrefsStore.getInstance().putValue("unit_time_format", position);
            getContext().sendBroadcast(new Intent("action_change_value_temperature"));
        });

        distanceSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> {
            PrefsStore.getInstance().putValue("unit_distance", position);
            getContext().sendBroadcast(new Intent("action_change_value_temperature"));
        });

        speedSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> {
            PrefsStore.getInstance().putValue("unit_speed", position);
            getContext().sendBroadcast(new Intent("action_change_value_temperature"));
        });

        pressureSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> {
            PrefsStore.getInstance().putValue("value_pressure", position);
            getContext().sendBroadcast(new Intent("action_change_value_temperature"));
        });

        precipitationSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> {
            PrefsStore.getInstance().putValue("unit_precipitation", position);
            getContext().sendBroadcast(new Intent("action_change_value_temperature"));
        });

        // drawer_layout belongs to the hosting activity; if that activity has no such view, the
        // method returns and the background stays as it was.
        View dl_root = requireActivity().findViewById(R.id.drawer_layout);

        if (dl_root == null) {
            return;
        }

        dl_root.setBackgroundResource(ThemeHelper.isLightTheme() ? R.drawable.bg_white : R.drawable.bg_black);

    }

    /**
     * Loads a banner into fl_ad_banner only while MyApplication.initialized is false, using the ad
     * unit id from a string resource.
     */
    private void showAdBanner() {

        if (!MyApplication.initialized) {
            FrameLayout layout = findViewById(R.id.fl_ad_banner);
            AdBannerBuilder.with(requireActivity(), layout)
                    .setAdUnitId(getString(R.string.admod_banner_id))
                    .load();
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unit_setting;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // Hidden during the first-open flow, where Next replaces back navigation.
        toolbar.setNavigationIcon(ThemeHelper.isLightTheme() ? R.drawable.ic_back : R.drawable.ic_back_dark);
        toolbar.setVisibility(UnitFormatter.isFirstOpenApp() ? View.GONE : View.VISIBLE);

        // Back pops the fragment back stack rather than finishing the activity.
        toolbar.setNavigationOnClickListener(view -> {
            requireActivity().getSupportFragmentManager().popBackStack();
        });
        toolbar.setTitleTextColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_black) : getResources().getColor(R.color.color_white));
        toolbar.setBackgroundColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_black));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Minutes since the epoch: for example 1,700,000,000,000 ms divided by 1000 gives
            // 1,700,000,000 s, and dividing by 60 gives 28,333,333 min, well inside int range
            // before the cast.
            long unixFormatDateCurrent = Calendar.getInstance().getTimeInMillis();
            unixFormatDateCurrent = unixFormatDateCurrent / 1000;
            unixFormatDateCurrent = unixFormatDateCurrent / 60;
            PrefsStore.getInstance().putValue("last_time_update", (int) unixFormatDateCurrent);
            AlarmScheduler.scheduleDailyAlarm(requireContext());
            // Writing is_first_open_app false means a later initViews passes the check above and
            // shows the banner.
            PrefsStore.getInstance().putValue("is_unit_setting_first_added", true);
            PrefsStore.getInstance().putValue("is_first_open_app", false);
            // Replaces this screen with the home fragment once the preferences above are written.
            replaceFragment(HomeFragment2.newInstance());
        }
    }
}
