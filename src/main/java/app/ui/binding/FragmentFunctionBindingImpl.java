/*
 * Concrete binding for fragment_function. mapBindings fills a 17-slot array from sViewsWithIds,
 * with the root at slot 0. The constructor casts each slot into the matching base-class field and
 * then marks the binding dirty. The layout binds no variables, so executeBindings only resets the
 * dirty flags, which are guarded by this object's monitor, and setVariable and onFieldChange do
 * nothing.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

import androidx.databinding.DataBindingComponent;

public class FragmentFunctionBindingImpl extends FragmentFunctionBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids are numbered row by row, each row being its container, then its label, then its state
    // image. The rows come in the order image, my day, next 24h, next 15 days, parameter, which
    // gives slots 2 to 16.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.view_image, 2);
    sViewsWithIds.put(R.id.tv_image, 3);
    sViewsWithIds.put(R.id.iv_state_image, 4);
    sViewsWithIds.put(R.id.view_my_day, 5);
    sViewsWithIds.put(R.id.tv_my_day, 6);
    sViewsWithIds.put(R.id.iv_state_my_day, 7);
    sViewsWithIds.put(R.id.view_next_24h, 8);
    sViewsWithIds.put(R.id.tv_next_24h, 9);
    sViewsWithIds.put(R.id.iv_state_next_24h, 10);
    sViewsWithIds.put(R.id.view_the_next_15_days, 11);
    sViewsWithIds.put(R.id.tv_the_next_15_days, 12);
    sViewsWithIds.put(R.id.iv_state_the_next_15_days, 13);
    sViewsWithIds.put(R.id.view_parameter, 14);
    sViewsWithIds.put(R.id.tv_parameter, 15);
    sViewsWithIds.put(R.id.iv_state_parameter, 16);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so hasPendingBindings() reports pending changes until executeBindings() sets the flags to 0.
   */
  public long mDirtyFlags = -1L;

  public FragmentFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
    // 17 is the root at slot 0 plus the 16 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public FragmentFunctionBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
    // The arguments follow the base constructor's parameter order, not the slot order. For
    // example, stateParameter is bindings[16] (iv_state_parameter) and stateNext15Days is
    // bindings[13], because the parameter row occupies slots 14 to 16 while the next-15-days row
    // occupies slots 11 to 13.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[7],
        (ImageView) bindings[10]
, (ImageView) bindings[16]
, (ImageView) bindings[13]
, (Toolbar) bindings[1]
, (TextView) bindings[3]
, (TextView) bindings[6]
, (TextView) bindings[9]
, (TextView) bindings[15]
, (TextView) bindings[12]
, (ConstraintLayout) bindings[2]
, (ConstraintLayout) bindings[5]
, (ConstraintLayout) bindings[8]
, (ConstraintLayout) bindings[14]
, (ConstraintLayout) bindings[11]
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
      // Uses the same lock as the writers, so the 64-bit flag is never read while half-written.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no binding expressions, so running the bindings only marks the state clean.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    // Called after the flag is set, so a rebind requested here sees pending work.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id and value.
    return true;
  }

}
