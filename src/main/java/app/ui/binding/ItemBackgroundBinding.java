/*
 * Gives typed access to the single ImageView of the item_background layout, either by inflating
 * the layout or by binding a tree inflated earlier. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

/**
 * Abstract: a subclass locates backgroundImage in the tree and passes it to the constructor.
 */
public abstract class ItemBackgroundBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Inflates the view.
     */
    @NonNull
    public static ItemBackgroundBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, boolean attaching) {
        // The parent and attach flag pass through unchanged; only the component is filled in.
        return inflate(layoutInflater, viewGroup, attaching, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the view.
     */
    public static ItemBackgroundBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view.
     */
    @Deprecated
    @NonNull
    public static ItemBackgroundBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, boolean attaching, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_background, viewGroup, attaching, component);
    }
    /**
     * Inflates the view.
     */
    @NonNull
    public static ItemBackgroundBinding inflate(@NonNull android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view.
     */
    @Deprecated
    @NonNull
    public static ItemBackgroundBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and no attach, so the root comes back detached and the caller has to add it.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_background, null, false, component);
    }
    /**
     * Binds the view.
     */
    @Deprecated
    public static ItemBackgroundBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing tree without inflating. The component comes first and the layout id
        // last.
        return ViewDataBinding.bind(component, view, R.layout.item_background);
    }
    // views
    @NonNull
    public final android.widget.ImageView backgroundImage;
    public ItemBackgroundBinding(Object component, View view, int localFieldCount
        , android.widget.ImageView backgroundImage) {
        // Must come before the field assignment; localFieldCount is supplied by the subclass.
        super(component, view, localFieldCount);
        this.backgroundImage = backgroundImage;
    }
}
