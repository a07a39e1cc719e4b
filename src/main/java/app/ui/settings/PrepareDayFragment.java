/*
 * Settings screen for prepare-your-day alerts: four on/off toggles drawn as radio images and four
 * seek bars for the umbrella chance and the coat, high and low temperature thresholds. initViews
 * first loads every stored value into the views through refreshPreferenceViews, then attaches
 * listeners, then requests the banner. A tap on a toggle flips its stored flag, redraws its image
 * and sends action_update_ui_warning_coat, which is sent again when the fragment is destroyed.
 * Seek bar changes write each threshold back under both a Celsius and a Fahrenheit key, mapping
 * between progress and degrees with per-unit offsets that must match those used when the bars are
 * filled.
 */
package app.ui.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import app.util.AdBannerBuilder;
import app.ui.binding.PrepareYourDayBinding;
import app.settings.PrefsStore;

import com.elteren.today.helper.MyApplication;
import com.weather.today.forecast.local.R;

public class PrepareDayFragment extends LegacyBaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set in onCreateView; every other method reads it, so it must be set before initViews runs.
     */
    public PrepareYourDayBinding binding;
    /**
     * Chooses which unit's ranges, offsets and labels the temperature bars use; set from the
     * stored flag in refreshPreferenceViews, before any listener can read it.
     */
    public boolean isCelsius = false;

    /**
     * The arguments bundle is empty; nothing here reads it.
     */
    public static PrepareDayFragment newInstance() {
        Bundle args = new Bundle();
        PrepareDayFragment fragment = new PrepareDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // Listeners are attached after refreshPreferenceViews runs, so its setProgress calls do not
        // reach onProgressChanged, which rewrites both unit keys from the shown unit's value.
        refreshPreferenceViews();
        attachListeners();
        loadAd();
    }

    /**
     * Reads each toggle and threshold from PrefsStore, using defaults for absent keys, and sets
     * images, labels, seek bar maxima and progress; it writes nothing back.
     */
    private void refreshPreferenceViews() {
        boolean notifyCoat = PrefsStore.getInstance().getValueWithDefault("state_notify_coat", Boolean.class, Boolean.valueOf(true)).booleanValue();
        boolean notifyUmbrella = PrefsStore.getInstance().getValueWithDefault("state_notify_umbrella", Boolean.class, Boolean.valueOf(true)).booleanValue();
        boolean notifyLowTemperature = PrefsStore.getInstance().getValueWithDefault("state_notify_low_temperature", Boolean.class, Boolean.valueOf(true)).booleanValue();
        boolean notifyHighTemperature = PrefsStore.getInstance().getValueWithDefault("state_notify_high_temperature", Boolean.class, Boolean.valueOf(true)).booleanValue();
        // The checked image means the flag is true; all four flags default to true when absent.
        this.binding.radioCoat.setImageResource(notifyCoat ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        this.binding.radioUmbrella.setImageResource(notifyUmbrella ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        this.binding.radioLowTemperature.setImageResource(notifyLowTemperature ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        this.binding.radioHighTemperature.setImageResource(notifyHighTemperature ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp);
        // Read once per refresh, so a change to this flag elsewhere shows up only when this method
        // runs again.
        this.isCelsius = PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, Boolean.valueOf(true)).booleanValue();
        // Umbrella progress is the percentage itself, 0..100, with 50 when absent.
        int notifyUmbrellaValue = PrefsStore.getInstance().getValueWithDefault("value_notify_umbrella", Integer.class, Integer.valueOf(50)).intValue();
        this.binding.notifyUmbrellaText.setText(notifyUmbrellaValue + "%");
        this.binding.seekBarUmbrella.setMax(100);
        this.binding.seekBarUmbrella.setProgress(notifyUmbrellaValue);
        // Seek bars start at zero, so progress is the value shifted by each range's minimum.
        int notifyCoatC = PrefsStore.getInstance().getValueWithDefault("value_notify_coat_c", Integer.class, Integer.valueOf(16)).intValue();
        int notifyCoatF = PrefsStore.getInstance().getValueWithDefault("value_notify_coat_f", Integer.class, Integer.valueOf(60)).intValue();
        this.binding.notifyCoatText.setText((this.isCelsius ? notifyCoatC : notifyCoatF) + getString(R.string._do));
        // Coat range is -1..32 in Celsius with progress value + 1, or 30..89 in Fahrenheit with
        // progress value - 30; default 16 gives progress 17, default 60 gives 30.
        this.binding.seekBarCoat.setMax(this.isCelsius ? 33 : 59);
        this.binding.seekBarCoat.setProgress(this.isCelsius ? notifyCoatC + 1 : notifyCoatF + -30);
        int notifyHighTemperatureC = PrefsStore.getInstance().getValueWithDefault("value_notify_high_temperature", Integer.class, Integer.valueOf(35)).intValue();
        int notifyHighTemperatureF = PrefsStore.getInstance().getValueWithDefault("value_notify_high_temperature_f", Integer.class, Integer.valueOf(95)).intValue();
        this.binding.highTemperatureNotifyText.setText((this.isCelsius ? notifyHighTemperatureC : notifyHighTemperatureF) + getString(R.string._do));
        // High range is 30..50 in Celsius with progress value - 30, or 86..122 in Fahrenheit with
        // progress value - 86; default 35 gives 5, default 95 gives 9.
        this.binding.seekBarHighTemperature.setMax(this.isCelsius ? 20 : 36);
        this.binding.seekBarHighTemperature.setProgress(this.isCelsius ? notifyHighTemperatureC - 30 : notifyHighTemperatureF + -86);
        int notifyLowTemperatureC = PrefsStore.getInstance().getValueWithDefault("value_notify_low_temperature", Integer.class, Integer.valueOf(0)).intValue();
        int notifyLowTemperatureF = PrefsStore.getInstance().getValueWithDefault("value_notify_low_temperature_f", Integer.class, Integer.valueOf(32)).intValue();
        this.binding.lowTemperatureNotifyText.setText((this.isCelsius ? notifyLowTemperatureC : notifyLowTemperatureF) + getString(R.string._do));
        // Low range is -20..20 in Celsius with progress value + 20, or -4..68 in Fahrenheit with
        // progress value + 4; default 0 gives 20, default 32 gives 36.
        this.binding.seekBarLowTemperature.setMax(this.isCelsius ? 40 : 72);
        this.binding.seekBarLowTemperature.setProgress(this.isCelsius ? notifyLowTemperatureC + 20 : notifyLowTemperatureF + 4);
        // These end labels restate each range's ends and must change together with the offsets
        // above and in onProgressChanged.
        this.binding.minNotifyCoat.setText((this.isCelsius ? -1 : 30) + getString(R.string._do));
        this.binding.maxNotifyCoat.setText((this.isCelsius ? 32 : 89) + getString(R.string._do));
        this.binding.minNotifyHighTemperature.setText((this.isCelsius ? 30 : 86) + getString(R.string._do));
        this.binding.maxNotifyHighTemperature.setText((this.isCelsius ? 50 : 122) + getString(R.string._do));
        this.binding.minNotifyLowTemperature.setText((this.isCelsius ? -20 : -4) + getString(R.string._do));
        this.binding.maxNotifyLowTemperature.setText((this.isCelsius ? 20 : 68) + getString(R.string._do));
    }

    private void loadAd() {
        // The banner is requested only while MyApplication.initialized is false.
        if (!MyApplication.initialized) {
            FrameLayout mAdContainer = findViewById(R.id.fl_ad_banner);
            AdBannerBuilder.with(requireActivity(), mAdContainer).setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }

    /**
     * Runs only after refreshPreferenceViews has set every bar; see initViews.
     */
    private void attachListeners() {
        this.binding.radioCoat.setOnClickListener(this);
        this.binding.radioUmbrella.setOnClickListener(this);
        this.binding.radioHighTemperature.setOnClickListener(this);
        this.binding.radioLowTemperature.setOnClickListener(this);
        this.binding.seekBarCoat.setOnSeekBarChangeListener(this);
        this.binding.seekBarUmbrella.setOnSeekBarChangeListener(this);
        this.binding.seekBarHighTemperature.setOnSeekBarChangeListener(this);
        this.binding.seekBarLowTemperature.setOnSeekBarChangeListener(this);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // Back navigation pops the activity's fragment back stack.
        toolbar.setNavigationOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false so the fragment framework attaches the returned root.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepare_your_day, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Each toggle reads its flag (true when absent), stores the negation and shows the image
        // for the new value: a stored true becomes false and gets the unchecked image.
        switch (v.getId()) {
            case R.id.radio_coat:
                boolean coatState = PrefsStore.getInstance().getValueWithDefault("state_notify_coat", Boolean.class, Boolean.valueOf(true)).booleanValue();
                PrefsStore.getInstance().putValue("state_notify_coat", Boolean.valueOf(!coatState));
                this.binding.radioCoat.setImageResource(coatState ? R.drawable.ic_radio_button_unchecked_black_24dp : R.drawable.ic_radio_button_checked_black_24dp);
                // All four toggles send the same action_update_ui_warning_coat broadcast after
                // storing.
                getContext().sendBroadcast(new Intent("action_update_ui_warning_coat"));
                return;
            case R.id.radio_high_temperature:
                boolean highTemperatureState = PrefsStore.getInstance().getValueWithDefault("state_notify_high_temperature", Boolean.class, Boolean.valueOf(true)).booleanValue();
                PrefsStore.getInstance().putValue("state_notify_high_temperature", Boolean.valueOf(!highTemperatureState));
                this.binding.radioHighTemperature.setImageResource(highTemperatureState ? R.drawable.ic_radio_button_unchecked_black_24dp : R.drawable.ic_radio_button_checked_black_24dp);
                getContext().sendBroadcast(new Intent("action_update_ui_warning_coat"));
                return;
            case R.id.radio_low_temperature:
                boolean lowTemperatureState = PrefsStore.getInstance().getValueWithDefault("state_notify_low_temperature", Boolean.class, Boolean.valueOf(true)).booleanValue();
                PrefsStore.getInstance().putValue("state_notify_low_temperature", Boolean.valueOf(!lowTemperatureState));
                this.binding.radioLowTemperature.setImageResource(lowTemperatureState ? R.drawable.ic_radio_button_unchecked_black_24dp : R.drawable.ic_radio_button_checked_black_24dp);
                getContext().sendBroadcast(new Intent("action_update_ui_warning_coat"));
                return;
            case R.id.radio_umbrella:
                boolean umbrellaState = PrefsStore.getInstance().getValueWithDefault("state_notify_umbrella", Boolean.class, Boolean.valueOf(true)).booleanValue();
                PrefsStore.getInstance().putValue("state_notify_umbrella", Boolean.valueOf(!umbrellaState));
                this.binding.radioUmbrella.setImageResource(umbrellaState ? R.drawable.ic_radio_button_unchecked_black_24dp : R.drawable.ic_radio_button_checked_black_24dp);
                getContext().sendBroadcast(new Intent("action_update_ui_warning_coat"));
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        // The same broadcast goes out once more on destroy, before super.onDestroy.
        getContext().sendBroadcast(new Intent("action_update_ui_warning_coat"));
        super.onDestroy();
    }

    /**
     * fromUser is not checked, so programmatic setProgress calls write preferences too; the screen's
     * own calls run before the listener is attached.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both the Celsius and the Fahrenheit value are stored, converted from the shown unit.
        switch (seekBar.getId()) {
            case R.id.seekbar_notify_coat:
                // Shown value is progress - 1 in Celsius or progress + 30 in Fahrenheit; at
                // Fahrenheit progress 30, 60 is stored and 60 / 1.8 - 17.78 = 15.56 truncates to
                // 15 for Celsius.
                this.binding.notifyCoatText.setText((this.isCelsius ? seekBar.getProgress() - 1 : seekBar.getProgress() + 30) + getString(R.string._do));
                if (!this.isCelsius) {
                    PrefsStore.getInstance().putValue("value_notify_coat_c", Integer.valueOf((int) (((double) (seekBar.getProgress() + 30)) / 1.8d - 17.77777777777778d)));
                    PrefsStore.getInstance().putValue("value_notify_coat_f", Integer.valueOf(seekBar.getProgress() + 30));
                    return;
                }
                PrefsStore.getInstance().putValue("value_notify_coat_c", Integer.valueOf(seekBar.getProgress() - 1));
                // Celsius progress 17 stores 16 and (int)(16 × 1.8) + 32 = 28 + 32 = 60 for
                // Fahrenheit; the cast truncates before 32 is added.
                PrefsStore.getInstance().putValue("value_notify_coat_f", Integer.valueOf(((int) ((seekBar.getProgress() - 1) * 1.8d)) + 32));
                return;
            case R.id.seekbar_notify_high_temperature:
                this.binding.highTemperatureNotifyText.setText((this.isCelsius ? seekBar.getProgress() + 30 : seekBar.getProgress() + 86) + getString(R.string._do));
                if (!this.isCelsius) {
                    // Fahrenheit progress 14 means 100, stored for Celsius as (int)(68 / 1.8) =
                    // (int)37.78 = 37.
                    PrefsStore.getInstance().putValue("value_notify_high_temperature", Integer.valueOf((int) (((seekBar.getProgress() + 86) - 32) / 1.8d)));
                    PrefsStore.getInstance().putValue("value_notify_high_temperature_f", Integer.valueOf(seekBar.getProgress() + 86));
                    return;
                }
                PrefsStore.getInstance().putValue("value_notify_high_temperature", Integer.valueOf(seekBar.getProgress() + 30));
                // Celsius progress 5 means 35, stored for Fahrenheit as (int)63.0 + 32 = 95.
                PrefsStore.getInstance().putValue("value_notify_high_temperature_f", Integer.valueOf(((int) ((seekBar.getProgress() + 30) * 1.8d)) + 32));
                return;
            case R.id.seekbar_notify_low_temperature:
                this.binding.lowTemperatureNotifyText.setText((this.isCelsius ? seekBar.getProgress() - 20 : seekBar.getProgress() - 4) + getString(R.string._do));
                if (!this.isCelsius) {
                    // The cast truncates toward zero, so Fahrenheit progress 24 (20 degrees) gives
                    // (int)(-12 / 1.8) = (int)(-6.67) = -6 for Celsius, not -7.
                    PrefsStore.getInstance().putValue("value_notify_low_temperature", Integer.valueOf((int) (((seekBar.getProgress() - 4) - 32) / 1.8d)));
                    PrefsStore.getInstance().putValue("value_notify_low_temperature_f", Integer.valueOf(seekBar.getProgress() - 4));
                    return;
                }
                PrefsStore.getInstance().putValue("value_notify_low_temperature", Integer.valueOf(seekBar.getProgress() - 20));
                // Celsius progress 15 means -5, stored for Fahrenheit as (int)(-9.0) + 32 = 23.
                PrefsStore.getInstance().putValue("value_notify_low_temperature_f", Integer.valueOf(((int) ((seekBar.getProgress() - 20) * 1.8d)) + 32));
                return;
            case R.id.seekbar_notify_umbrella:
                // The umbrella value is the progress itself, shown and stored as a percentage.
                this.binding.notifyUmbrellaText.setText(seekBar.getProgress() + "%");
                PrefsStore.getInstance().putValue("value_notify_umbrella", Integer.valueOf(seekBar.getProgress()));
                return;
            default:
                return;
        }
    }

    /**
     * Both touch callbacks are empty; values are saved on every progress change instead.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
