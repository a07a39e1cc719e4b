package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

public class BackgroundImageBinding extends ItemBackgroundBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the bindings array; slot 0 is always the root view.
        sViewsWithIds.put(R.id.iv_background, 1);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings() reports pending work until executeBindings() first runs.
     */
    public long mDirtyFlags = -1L;

    public BackgroundImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2: the root at index 0 plus iv_background at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    public BackgroundImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    // Marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    // True while bindings are still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    // This layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // Runs the pending bindings; nothing is bound, so only the flags are cleared
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never requests a rebind.
        return false;
    }
}
