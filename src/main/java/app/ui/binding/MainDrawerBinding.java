/*
 * Builds the concrete binding for framgent_main by locating each identified view in an inflated
 * tree and handing them to the abstract view holder. ViewDataBinding.mapBindings walks the root
 * using the sViewsWithIds table and fills a 42-slot array, with the root in slot 0. The
 * three-argument constructor then reads the slots in the parent constructor's order. One
 * lock-guarded dirty-flag long records whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, and executeBindings resets it.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

public class MainDrawerBinding extends FragmentMainBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array, and slots 1 to 41 are each
        // used once. For example, R.id.fl_ad_banner maps to 9, and bindings[9] is cast to
        // FrameLayout and becomes adBannerContainer. Changing a number here means changing the
        // matching index in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.view_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.view_9, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.worm_dots_indicator, 8);
        sViewsWithIds.put(R.id.fl_ad_banner, 9);
        sViewsWithIds.put(R.id.nav_view, 10);
        sViewsWithIds.put(R.id.tv_your_name, 11);
        sViewsWithIds.put(R.id.view_manage_location, 12);
        sViewsWithIds.put(R.id.iv_manage_location, 13);
        sViewsWithIds.put(R.id.tv_manage_location, 14);
        sViewsWithIds.put(R.id.view_temperature, 15);
        sViewsWithIds.put(R.id.iv_temperature, 16);
        sViewsWithIds.put(R.id.switch_temperature, 17);
        sViewsWithIds.put(R.id.view_notification, 18);
        sViewsWithIds.put(R.id.iv_notification, 19);
        sViewsWithIds.put(R.id.view_prepare_your_day, 20);
        sViewsWithIds.put(R.id.iv_prepare_yourday, 21);
        sViewsWithIds.put(R.id.view_units_settings, 22);
        sViewsWithIds.put(R.id.iv_units_settings, 23);
        sViewsWithIds.put(R.id.view_background, 24);
        sViewsWithIds.put(R.id.iv_background, 25);
        sViewsWithIds.put(R.id.view_weather_widget, 26);
        sViewsWithIds.put(R.id.iv_weather_widget, 27);
        sViewsWithIds.put(R.id.time_to_update, 28);
        sViewsWithIds.put(R.id.iv_time_to_update, 29);
        sViewsWithIds.put(R.id.view_your_name, 30);
        sViewsWithIds.put(R.id.iv_your_name, 31);
        sViewsWithIds.put(R.id.view_function, 32);
        sViewsWithIds.put(R.id.iv_function, 33);
        sViewsWithIds.put(R.id.view_theme, 34);
        sViewsWithIds.put(R.id.iv_theme, 35);
        sViewsWithIds.put(R.id.view_pro_version, 36);
        sViewsWithIds.put(R.id.iv_pro_version, 37);
        sViewsWithIds.put(R.id.view_more_app, 38);
        sViewsWithIds.put(R.id.iv_more_app, 39);
        sViewsWithIds.put(R.id.view_share, 40);
        sViewsWithIds.put(R.id.iv_share, 41);
    }
    // dirty flags
    public long mDirtyFlags = -1;

    public MainDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the array size: 41 table slots plus slot 0 for the root, which has no entry in
        // sViewsWithIds. Adding a view id with slot 42 would need this raised to 43.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes drawerLayout. Each of slots 0 to 41 is passed exactly once, in the parent
        // constructor's parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (me.relex.circleindicator.CircleIndicator) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (com.google.android.material.navigation.NavigationView) bindings[10]
            , (com.elteren.today.custom.ToggleSwitch) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[8]);
        // Clears the root's plain tag. setRootTag(root) then attaches this binding to the root so
        // it can be found from the view later.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Field initialisers have run by now, so mDirtyFlags is -1 here and becomes 1.
        // requestRebind then schedules executeBindings with every view field already set.
        invalidateAll();
    }
    // reports whether bindings are still pending
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, means pending. The lock keeps the 64-bit
        // read whole against writes from executeBindings() and invalidateAll().
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag is 0, and only executeBindings() sets 0.
        return false;
    }
    // runs the pending bindings; this layout has no expressions, so only the flags are cleared
    @Override
    public void executeBindings() {
        synchronized (this) {
            // After this reset, hasPendingBindings() reports false until invalidateAll() runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1, not back to -1; both count as pending because hasPendingBindings() only
            // tests for zero.
            mDirtyFlags = 1L;
        }
        // Called outside the lock and after the flag is set, so a rebind that runs at once already
        // sees the dirty flag.
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so any change reports that
        // nothing was rebound.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing; this class has no variable fields to set.
        return true;
    }
}
