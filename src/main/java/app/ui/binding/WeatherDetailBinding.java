/*
 * Builds the concrete binding for a layout whose root is a ConstraintLayout. It finds 70
 * identified views plus the root in an inflated tree, passes the 70 to the WeatherFragmentBinding
 * constructor and keeps the root in its own field. sViewsWithIds maps each view id to a slot from
 * 1 to 70, ViewDataBinding.mapBindings fills a 71-slot array from that table, and the
 * three-argument constructor reads the slots by fixed index. One lock-guarded dirty-flag long
 * records whether a rebind is pending, and executing bindings only resets it.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

/**
 * The superclass receives 70 views from the constructor below, while the root stays in this
 * class's rootLayout field.
 */
public class WeatherDetailBinding extends WeatherFragmentBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fills slots 1 to 70, each used once by the constructor; the root takes slot 0 without an
        // entry. For example, R.id.daily_chart maps to 43, and bindings[43] is cast to DailyChart
        // as the first argument of the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        // Slot 2 is cast to ObservableHorizontalScrollView. R.id.layout_daily (slot 42) is a plain
        // HorizontalScrollView, so the two slots cannot be swapped.
        sViewsWithIds.put(R.id.view_scroll, 2);
        sViewsWithIds.put(R.id.lnMain, 3);
        // Slot 4 is cast to RoundedImageView, while slot 5 from R.id.iv_rgb is a plain ImageView.
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.iv_rgb, 5);
        sViewsWithIds.put(R.id.view_current_condition, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_today, 8);
        sViewsWithIds.put(R.id.view_temerature1, 9);
        sViewsWithIds.put(R.id.tv_current_temperature, 10);
        sViewsWithIds.put(R.id.tv_temperature, 11);
        sViewsWithIds.put(R.id.iv_weather, 12);
        sViewsWithIds.put(R.id.tv_weather, 13);
        sViewsWithIds.put(R.id.view_max_min_temperature, 14);
        // tv_max (15) and tv_max_temperature (16) are separate TextViews, as are tv_min (18) and
        // tv_min_temperature (19). The four go to the superclass as adjacent arguments.
        sViewsWithIds.put(R.id.tv_max, 15);
        sViewsWithIds.put(R.id.tv_max_temperature, 16);
        sViewsWithIds.put(R.id.tv_space, 17);
        sViewsWithIds.put(R.id.tv_min, 18);
        sViewsWithIds.put(R.id.tv_min_temperature, 19);
        sViewsWithIds.put(R.id.tv_winds, 20);
        sViewsWithIds.put(R.id.iv_more_winds, 21);
        sViewsWithIds.put(R.id.view_rainny, 22);
        sViewsWithIds.put(R.id.tv1, 23);
        sViewsWithIds.put(R.id.view_umbrella, 24);
        sViewsWithIds.put(R.id.tv_notify_umbrella, 25);
        sViewsWithIds.put(R.id.tv_rain_probability, 26);
        sViewsWithIds.put(R.id.iv_current_rain, 27);
        sViewsWithIds.put(R.id.view_coat, 28);
        sViewsWithIds.put(R.id.tv_notify_coat, 29);
        sViewsWithIds.put(R.id.iv_coat, 30);
        sViewsWithIds.put(R.id.view_notify_high_temperature, 31);
        sViewsWithIds.put(R.id.tv_notify_high_temperature, 32);
        sViewsWithIds.put(R.id.view_notify_low_temperature, 33);
        sViewsWithIds.put(R.id.tv_notify_low_temperature, 34);
        sViewsWithIds.put(R.id.view_weather_24h, 35);
        sViewsWithIds.put(R.id.text_next_24h, 36);
        sViewsWithIds.put(R.id.iv_more_hourly, 37);
        // Slots 38 and 44 are the two RecyclerViews, passed to the superclass back to back after
        // the ConstraintLayout from slot 3.
        sViewsWithIds.put(R.id.rv_weather_24h, 38);
        sViewsWithIds.put(R.id.view_weather_7days, 39);
        sViewsWithIds.put(R.id.text_next_7days, 40);
        sViewsWithIds.put(R.id.iv_more_daily, 41);
        sViewsWithIds.put(R.id.layout_daily, 42);
        sViewsWithIds.put(R.id.daily_chart, 43);
        sViewsWithIds.put(R.id.rv_weather_7days, 44);
        sViewsWithIds.put(R.id.view_current_condition1, 45);
        sViewsWithIds.put(R.id.view_humidity, 46);
        sViewsWithIds.put(R.id.iv_humidity, 47);
        sViewsWithIds.put(R.id.tv_humidity, 48);
        sViewsWithIds.put(R.id.tv_current_humidity, 49);
        sViewsWithIds.put(R.id.view_dew_point, 50);
        sViewsWithIds.put(R.id.iv_dew_point, 51);
        sViewsWithIds.put(R.id.tv_dew_point, 52);
        sViewsWithIds.put(R.id.tv_current_dew_point, 53);
        sViewsWithIds.put(R.id.view_cloud_cover, 54);
        sViewsWithIds.put(R.id.iv_cloud_cover, 55);
        sViewsWithIds.put(R.id.tv_cloud_cover, 56);
        sViewsWithIds.put(R.id.tv_current_cloud_cover, 57);
        sViewsWithIds.put(R.id.view_current_condition2, 58);
        sViewsWithIds.put(R.id.view_visibility, 59);
        sViewsWithIds.put(R.id.iv_visibility, 60);
        sViewsWithIds.put(R.id.tv_visibility, 61);
        sViewsWithIds.put(R.id.tv_current_visibility, 62);
        sViewsWithIds.put(R.id.view_uv_index, 63);
        sViewsWithIds.put(R.id.iv_uv_index, 64);
        sViewsWithIds.put(R.id.tv_uv_index, 65);
        sViewsWithIds.put(R.id.tv_current_uv_index, 66);
        sViewsWithIds.put(R.id.view_pressure, 67);
        sViewsWithIds.put(R.id.iv_pressure, 68);
        sViewsWithIds.put(R.id.tv_pressure, 69);
        sViewsWithIds.put(R.id.tv_current_pressure, 70);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags
    public long mDirtyFlags = -1;

    public WeatherDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 71 is the array size: 70 table slots plus the root at slot 0. A new entry with slot 71
        // would need this raised to 72.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    public WeatherDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. Many are
        // TextView or ConstraintLayout, so swapping two of the same type compiles and wires the
        // wrong view. A view whose type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.elteren.today.custom.chart.DailyChart) bindings[43]
            , (com.elteren.today.custom.rounerimage.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.HorizontalScrollView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.elteren.today.custom.ObservableHorizontalScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]);
        // Slot 0 is the root view. It is kept in this class rather than passed up, and its plain
        // tag is cleared next.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag(root) attaches this binding to it for
        // later lookup from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last: mDirtyFlags, already -1 from its initialiser, becomes 1, and requestRebind
        // schedules executeBindings once all fields are set.
        invalidateAll();
    }
    // reports whether bindings are still pending
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending. The initial -1 and the 1 set by invalidateAll() both count, and
        // only executeBindings() brings the value back to 0. The lock matches the one in executeBindings() and invalidateAll(). Without
        // it, a plain long read could see half of a concurrent 64-bit write.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when executeBindings() has reset the flag to 0 and no invalidateAll() has
        // run since.
        return false;
    }
    // runs the pending bindings; this layout has no expressions, so only the flags are cleared
    @Override
    public void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings() reports false until the next invalidateAll().
            mDirtyFlags = 0;
        }
    }
    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 and the initial -1 are treated alike, because only zero versus nonzero is ever
            // tested.
            mDirtyFlags = 1L;
        }
        // Sits outside the synchronized block, so the lock is not held while the base class
        // schedules the rebind.
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount was 0, so no observable field is watched and nothing is rebound on a
        // change.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps nothing, since there are no variable fields to set.
        return true;
    }
}
