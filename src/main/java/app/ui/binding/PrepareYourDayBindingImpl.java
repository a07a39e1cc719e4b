/*
 * Connects the fragment_prepare_your_day layout to the PrepareYourDayBinding fields without
 * setting any view content. A static table maps each view id to a slot; the first constructor has
 * ViewDataBinding.mapBindings fill a 50-element array from the root, and the second passes slots 1
 * to 49 to the superclass constructor, keeps slot 0 as the root layout and tags the root with this
 * binding. The only field this class changes after construction is mDirtyFlags, read and written
 * under synchronized (this): invalidateAll() sets it and requests a rebind, hasPendingBindings()
 * reads it, and executeBindings() clears it. The variable and field-change callbacks only return
 * fixed results.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PrepareYourDayBindingImpl extends PrepareYourDayBinding {

  /**
   * No included-layout table is given to mapBindings, so only the ids in sViewsWithIds and the
   * tagged root view fill slots.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  // Maps each view id of the layout to its slot in the bindings array.
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must stay in step with the indexes cast in the second constructor: slot 1 goes
    // to the toolbar argument, and slot 0 is left for the root view.
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.toolbar, 1);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_prepare_your_day, 2);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_infor, 3);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_umbrella, 4);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.radio_umbrella, 5);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_coat, 6);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.radio_coat, 7);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_high_temperature, 8);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.radio_high_temperature, 9);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_low_temperature, 10);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.radio_low_temperature, 11);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_devider, 12);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_umbrella_setting, 13);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_about_umbrella, 14);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_1, 15);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_notify_umbrella, 16);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_min_notify_umbrella, 17);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_max_notify_umbrella, 18);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_seekbar_umbrella, 19);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.seekbar_notify_umbrella, 20);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_3, 21);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_coat_setting, 22);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_about_coat, 23);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_4, 24);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_notify_coat, 25);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_min_notify_coat, 26);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_max_notify_coat, 27);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_seekbar_coat, 28);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.seekbar_notify_coat, 29);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_5, 30);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_high_temperature_setting, 31);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_about_high_temperature_setting, 32);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_6, 33);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_high_temperature_notify, 34);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_min_notify_high_temperature, 35);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_max_notify_high_temperature, 36);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_seekbar_high_temperature, 37);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.seekbar_notify_high_temperature, 38);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_7, 39);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_low_temperature_setting, 40);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_about_low_temperature_setting, 41);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_8, 42);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_low_temperature_notify, 43);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_min_notify_low_temperature, 44);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.tv_max_notify_low_temperature, 45);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_seekbar_low_temperature, 46);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.seekbar_notify_low_temperature, 47);
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.view_9, 48);
    // The highest slot is 49, so the array built by mapBindings needs 50 entries; adding an id
    // here means raising that count and passing the new slot to the superclass.
    sViewsWithIds.put(com.weather.today.forecast.local.R.id.fl_ad_banner, 49);
  }

  /**
   * Starts at -1, with every bit set, so hasPendingBindings() reports pending work until executeBindings() clears it or invalidateAll()
   * overwrites it with 1.
   */
  public long mDirtyFlags = -1L;

  /**
   * The layout's root view, taken from slot 0 and cast to ConstraintLayout, so a layout whose root
   * is another type fails here with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  public PrepareYourDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and stores each view whose id is in sViewsWithIds
    // at its slot, e.g. tv_infor at index 3; a slot whose view is not found stays null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
  }

  /**
   * Can also be called with an array that is already filled, as long as index 0 holds the root
   * ConstraintLayout and every other index holds the type it is cast to below.
   */
  public PrepareYourDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count, then the slots in the superclass parameter order rather
    // than slot order: flAdBanner from slot 49 comes first and viewSeekbarUmbrella from slot 19
    // last.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[49]
        , (ImageView) bindings[7]
        , (ImageView) bindings[9]
        , (ImageView) bindings[11]
        , (ImageView) bindings[5]
        , (SeekBar) bindings[29]
        , (SeekBar) bindings[38]
        , (SeekBar) bindings[47]
        , (SeekBar) bindings[20]
        , (Toolbar) bindings[1]
        , (TextView) bindings[23]
        , (TextView) bindings[32]
        , (TextView) bindings[41]
        , (TextView) bindings[14]
        , (TextView) bindings[6]
        , (TextView) bindings[22]
        , (TextView) bindings[8]
        , (TextView) bindings[34]
        , (TextView) bindings[31]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[43]
        , (TextView) bindings[40]
        , (TextView) bindings[27]
        , (TextView) bindings[36]
        , (TextView) bindings[45]
        , (TextView) bindings[18]
        , (TextView) bindings[26]
        , (TextView) bindings[35]
        , (TextView) bindings[44]
        , (TextView) bindings[17]
        , (TextView) bindings[25]
        , (TextView) bindings[16]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[13]
        , (ConstraintLayout) bindings[15]
        , (View) bindings[21]
        , (ConstraintLayout) bindings[24]
        , (View) bindings[30]
        , (ConstraintLayout) bindings[33]
        , (View) bindings[39]
        , (ConstraintLayout) bindings[42]
        , (View) bindings[48]
        , (View) bindings[12]
        , (ConstraintLayout) bindings[28]
        , (ConstraintLayout) bindings[37]
        , (ConstraintLayout) bindings[46]
        , (ConstraintLayout) bindings[19]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the plain tag of the root layout; setRootTag(root) then records this binding on root
    // so DataBindingUtil.getBinding(root) can return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so every final field is assigned before the flags are set and requestRebind() runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // mDirtyFlags is a long, and plain long writes are not guaranteed atomic in Java. Locking on
    // this in executeBindings(), hasPendingBindings() and invalidateAll() keeps those accesses consistent with each other.
    synchronized (this) {
        // No expressions are bound, so the only work is clearing the flags; after this
        // hasPendingBindings() returns false until invalidateAll() runs again.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts, so both the initial -1 and the 1 written by invalidateAll()
      // report pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Resets the flags to exactly 1, dropping any other bits, then calls requestRebind() outside the lock.
        mDirtyFlags = 0x1L;
    }
    // requestRebind() asks ViewDataBinding to run executeBindings() later. Trace: the constructor
    // calls invalidateAll(), flags become 1 and hasPendingBindings() is true; the later
    // executeBindings() sets 0 and hasPendingBindings() turns false.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable is registered, so there is no change to react to
    // and false is returned on every call.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Stores nothing: every call returns true whatever variableId or variable is passed, so a
      // caller sees success while executeBindings() still writes nothing to the views.
      return true;
    }
}
