/*
 * Concrete binding for fragment_notification. mapBindings fills a 27-slot array with the views
 * whose ids appear in sViewsWithIds, and the constructor casts those slots into the base-class
 * fields. The dirty flags are read and written only while holding this object's monitor. The
 * layout binds no variables, so executeBindings only resets the flags, and setVariable and
 * onFieldChange have no effect.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

import androidx.databinding.DataBindingComponent;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root, so the 26 mapped ids take slots 1 to 26. The five dividers are view_1 to
    // view_5 at slots 5 to 9.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.view_weather_information, 2);
    sViewsWithIds.put(R.id.tv_weather_information, 3);
    sViewsWithIds.put(R.id.switch_weather_information, 4);
    sViewsWithIds.put(R.id.view_1, 5);
    sViewsWithIds.put(R.id.view_2, 6);
    sViewsWithIds.put(R.id.view_3, 7);
    sViewsWithIds.put(R.id.view_4, 8);
    sViewsWithIds.put(R.id.view_5, 9);
    sViewsWithIds.put(R.id.view_prepare_your_day, 10);
    sViewsWithIds.put(R.id.tv_prepare_your_day, 11);
    sViewsWithIds.put(R.id.switch_prepare_your_day, 12);
    sViewsWithIds.put(R.id.view_select_daily_notification, 13);
    sViewsWithIds.put(R.id.tv_select_daily_notification, 14);
    sViewsWithIds.put(R.id.tv_help_you_prepare, 15);
    sViewsWithIds.put(R.id.tv_current_daily_notification, 16);
    sViewsWithIds.put(R.id.view_time_to_notify_again, 17);
    sViewsWithIds.put(R.id.tv_time_to_notify_again, 18);
    sViewsWithIds.put(R.id.tv_current_time_to_notify, 19);
    sViewsWithIds.put(R.id.view_vibrate_when_prompted, 20);
    sViewsWithIds.put(R.id.tv_vibrate_when_prompted, 21);
    sViewsWithIds.put(R.id.switch_vibrate_when_prompted, 22);
    sViewsWithIds.put(R.id.view_sound_notification, 23);
    sViewsWithIds.put(R.id.tv_sound_notification, 24);
    sViewsWithIds.put(R.id.switch_sound_notification, 25);
    // The ad banner container is mapped last, at slot 26.
    sViewsWithIds.put(R.id.fl_ad_banner, 26);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so hasPendingBindings() reports pending changes until executeBindings() sets the flags to 0.
   */
  public long mDirtyFlags = -1L;

  public FragmentNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
    // 27 is the root at slot 0 plus the 26 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  public FragmentNotificationBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not the slot order. For example,
    // adBannerContainer comes first but reads bindings[26], weatherRow comes last but reads
    // bindings[2], and soundRow (23) is passed before timeAgainRow (17).
    super(bindingComponent, root, 0, (FrameLayout) bindings[26]
        , (SwitchCompat) bindings[12]
        , (SwitchCompat) bindings[25]
        , (SwitchCompat) bindings[22]
        , (SwitchCompat) bindings[4]
        , (Toolbar) bindings[1]
        , (TextView) bindings[16]
        , (TextView) bindings[19]
        , (TextView) bindings[15]
        , (TextView) bindings[11]
        , (TextView) bindings[14]
        , (TextView) bindings[24]
        , (TextView) bindings[18]
        , (TextView) bindings[21]
        , (TextView) bindings[3]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (View) bindings[9]
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[13]
        , (ConstraintLayout) bindings[23]
        , (ConstraintLayout) bindings[17]
        , (ConstraintLayout) bindings[20]
        , (ConstraintLayout) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears any tag left on the root layout before setRootTag tags root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll() sets the dirty flags to 1 before the constructor returns.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reading under the shared lock means the 64-bit flag is never observed half-written.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no binding expressions, so executing the bindings only marks the state clean.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    // Requested after the flag is set, so the scheduled rebind finds work pending.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never requests a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id and value.
    return true;
  }

}
