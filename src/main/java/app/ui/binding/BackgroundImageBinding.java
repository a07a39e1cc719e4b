package app.ui.binding;

import a.b.h0;
import a.b.i0;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

public class BackgroundImageBinding extends ItemBackgroundBinding {

    @i0
    public static final ViewDataBinding.j sIncludes = null;
    @i0
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the bindings array; slot 0 is always the root view.
        sViewsWithIds.put(R.id.iv_background, 1);
    }

    // views
    @h0
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 (all bits set), so g() reports pending work until b() first runs.
     */
    public long mDirtyFlags = -1L;

    public BackgroundImageBinding(@i0 a.n.l bindingComponent, @h0 View root) {
        // Array size 2: the root at index 0 plus iv_background at index 1.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    public BackgroundImageBinding(a.n.l bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        h();
    }


    // Marks every binding dirty and requests a rebind
    @Override
    public void h() {
        synchronized (this) {
            // Any nonzero value keeps g() true until b() clears it.
            mDirtyFlags = 1;
        }
        i();
    }

    // True while bindings are still pending
    @Override
    public boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    // This layout declares no variables
    @Override
    public boolean a(int variableId, @i0 Object variable) {
        return true;
    }

    // Runs the pending bindings; nothing is bound, so only the flags are cleared
    @Override
    public void b() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never requests a rebind.
        return false;
    }
}
