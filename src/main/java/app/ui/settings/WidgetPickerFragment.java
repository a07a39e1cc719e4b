/*
 * Shows a two-column grid of widget or notification styles, chosen by the
 * "type_create_widget_notification" argument. For a widget, a selection either asks the launcher
 * to pin the matching provider class or stores the index under "type_widget" and opens
 * WidgetGuideFragment. For a notification style, it opens a preview in MainActivity. Once that
 * preview confirms, it saves "current_notification", refreshes the grid and sends WeatherService
 * an "action_change_notification" intent. The initially highlighted item comes from whichever
 * preference matches the picker type.
 */
package app.ui.settings;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppLog;
import app.settings.PrefsStore;
import app.ui.adapter.WidgetStyleAdapter;
import app.ui.decoration.SpacingDecoration;

import com.elteren.today.activity.MainActivity;
import com.elteren.today.helper.MyApplication;
import com.elteren.today.service.WeatherService;
import com.elteren.today.widget.WeatherWidget4x1;
import com.elteren.today.widget.WeatherWidget4x2;
import com.elteren.today.widget.WeatherWidget4x4;
import com.elteren.today.widget.WeatherWidgetDaily4x1;
import com.elteren.today.widget.WeatherWidgetHourly4x1;
import com.elteren.today.widget.WidgetBg14x2;
import com.elteren.today.widget.WidgetBg4x2;
import com.weather.today.forecast.local.R;

public class WidgetPickerFragment extends BaseFragment implements WidgetStyleAdapter.WidgetSelectListener {
    /**
     * Value of the argument that selects widget styles; any other value is handled as notification
     * styles.
     */
    public static final int TYPE_WIDGET = 0;
    public static final int TYPE_NOTIFICATION = 1;
    public RecyclerView widgetList;
    public WidgetStyleAdapter widgetAdapter;
    public int pickerType;
    public int widgetType;
    public int currentNotification;
    /**
     * Indexed by the position the adapter reports. Seven entries, so an index outside 0 to 6
     * throws ArrayIndexOutOfBoundsException in requestPinWidget.
     */
    public Class<?>[] widgetClasses;

    public WidgetPickerFragment() {
        this.pickerType = 0;
        this.widgetType = 0;
        this.currentNotification = 0;
        this.widgetClasses = new Class<?>[]{WeatherWidget4x1.class, WeatherWidget4x2.class, WeatherWidgetDaily4x1.class, WeatherWidgetHourly4x1.class,
                WeatherWidget4x4.class, WidgetBg14x2.class, WidgetBg4x2.class};
    }

    /**
     * Asks the launcher to pin the widget at the given index. When pinning is unsupported this
     * does nothing and shows no guide.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestPinWidget(int index) {
        // getSystemService(Class) is resolved through the Context, and the method is limited to
        // API 26 and up by its annotation.
        AppWidgetManager appWidgetManager = this.requireContext().getSystemService(AppWidgetManager.class);
        ComponentName componentName = new ComponentName(this.requireContext(), this.widgetClasses[index]);
        if (appWidgetManager.isRequestPinAppWidgetSupported()) {
            // The boolean returned by requestPinAppWidget is only logged. No success callback is
            // passed.
            AppLog.error("xxx wwidgetettttttttttttttttttttttt " + (appWidgetManager.requestPinAppWidget(componentName, null, null)));
        }
    }

    public static WidgetPickerFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // The type is read back in initViews with default 0, so a missing key means widget styles.
        bundle.putInt("type_create_widget_notification", type);
        WidgetPickerFragment widgetPickerFragment = new WidgetPickerFragment();
        widgetPickerFragment.setArguments(bundle);
        return widgetPickerFragment;
    }

    @Override
    public void onWidgetSelected(int index, int type, int drawableRes) {
        // Any type other than TYPE_WIDGET goes to the notification branch.
        if (type == TYPE_WIDGET) {
            // Pinning needs API 26 or higher and launcher support. Otherwise the index is saved
            // and the guide is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && AppWidgetManager.getInstance(MyApplication.getInstance()).isRequestPinAppWidgetSupported()) {
                AppLog.error("xxx name device " + Build.MANUFACTURER + "___" + Build.MODEL);
                String manufacturer = Build.MANUFACTURER;
                // A null manufacturer skips the guide check and goes straight to the pin request.
                if (manufacturer != null) {
                    // On Xiaomi devices the widget guide is shown instead of a pin request.
                    if (manufacturer.contains("Xiaomi") || manufacturer.toLowerCase().contains("xiaomi")) {
                        PrefsStore.getInstance().putValue("type_widget", index);
                        this.showFragment(WidgetGuideFragment.newInstance(), 0);
                        return;
                    }
                    this.requestPinWidget(index);
                    return;
                }
                this.requestPinWidget(index);
                return;
            }
            // Reached when pinning is unavailable, so the guide screen is used instead.
            PrefsStore.getInstance().putValue("type_widget", index);
            this.showFragment(WidgetGuideFragment.newInstance(), 0);
        } else {
            // The cast throws ClassCastException unless the host activity is MainActivity.
            MainActivity mainActivity = (MainActivity) this.requireActivity();
            mainActivity.showNotificationPreview(index, drawableRes, new WidgetPickerListener() {
                @Override
                public void onSelected(int selected) {
                    // The index captured from onWidgetSelected, not the callback's argument, is
                    // the one highlighted and saved.
                    widgetAdapter.setSelectedIndex(index);
                    PrefsStore.getInstance().putValue("current_notification", index);
                    widgetAdapter.notifyDataSetChanged();
                    // The service receives the "action_change_notification" action after the new
                    // index is already saved.
                    requireContext().startService(new Intent(WidgetPickerFragment.this.getContext(), WeatherService.class).setAction("action_change_notification"));
                }

            });
        }
    }

    @Override
    public void initViews() {
        Bundle bundle = this.getArguments();
        // A boxed Integer default matches the Integer.class type passed to getValueWithDefault.
        Integer defaultValue = 0;
        this.pickerType = bundle.getInt("type_create_widget_notification", 0);
        this.widgetType = PrefsStore.getInstance().getValueWithDefault("type_widget", Integer.class, defaultValue).intValue();
        this.currentNotification = PrefsStore.getInstance().getValueWithDefault("current_notification", Integer.class, defaultValue).intValue();
        // For example, pickerType 0 with a stored "type_widget" of 3 highlights item 3, while
        // pickerType 1 uses "current_notification" instead.
        this.widgetAdapter = new WidgetStyleAdapter(this.getContext(), this, this.pickerType, this.pickerType == TYPE_WIDGET ? this.widgetType : this.currentNotification);
        this.widgetList = this.findViewById(R.id.rv_widget);
        this.widgetList.setHasFixedSize(true);
        // Two columns; the spacing decoration receives the same span count, 2.
        this.widgetList.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        this.widgetList.setAdapter(this.widgetAdapter);
        this.widgetList.addItemDecoration(new SpacingDecoration(2, 10, true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_widget;
    }

    /**
     * Called back from MainActivity's notification preview.
     */
    public static interface WidgetPickerListener {
        public void onSelected(int index);
    }

}
