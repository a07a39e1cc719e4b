/*
 * Concrete binding for fragment_background. mapBindings collects the layout's views into an array
 * at the indices set in sViewsWithIds, with index 0 holding the root, and the constructor casts
 * those entries into the base-class fields. A dirty-flag word is read and written only while
 * holding this object's monitor. The layout has no variables or observed fields, so
 * executeBindings only clears the flags, setVariable accepts any input and onFieldChange never
 * asks for a rebind.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.today.forecast.local.R;

import androidx.databinding.DataBindingComponent;

public class FragmentBackgroundBindingImpl extends FragmentBackgroundBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 0 is reserved for the root layout, so the mapped ids start at 1. mapBindings stores
    // each view found with one of these ids at the index given here.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.rv_background, 2);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so hasPendingBindings() reports pending changes until executeBindings() sets the flags to 0.
   */
  public long mDirtyFlags = -1L;

  public FragmentBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View root) {
    // 3 is the array length: the root at index 0 plus the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FragmentBackgroundBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (Toolbar) bindings[1]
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
      // The read happens under the same lock that executeBindings and invalidateAll write under,
      // so a long value written on another thread is never seen half-written.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    // Asks ViewDataBinding to schedule a rebind; this happens after the flags are set, so
    // hasPendingBindings already reports true.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0 and nothing is observed, so no field change ever calls for a
    // rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id and value.
    return true;
  }

}
