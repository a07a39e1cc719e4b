package app.ui.binding;

import a.b.h0;
import a.b.i0;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

/**
 * Abstract binding for item_background with a single view. It uses the same forwarding pattern as
 * FragmentMainBinding, and every path names R.layout.item_background.
 */
public abstract class ItemBackgroundBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Inflates the view.
     */
    @h0
    public static ItemBackgroundBinding inflate(@h0 android.view.LayoutInflater layoutInflater, @i0 android.view.ViewGroup viewGroup, boolean attaching) {
        return inflate(layoutInflater, viewGroup, attaching, a.n.m.a());
    }
    /**
     * Binds the view.
     */
    public static ItemBackgroundBinding bind(@h0 android.view.View view) {
        return bind(view, a.n.m.a());
    }
    /**
     * Inflates the view.
     */
    @Deprecated
    @h0
    public static ItemBackgroundBinding inflate(@h0 android.view.LayoutInflater layoutInflater, @i0 android.view.ViewGroup viewGroup, boolean attaching, @i0 Object component) {
        return ViewDataBinding.a(layoutInflater, R.layout.item_background, viewGroup, attaching, component);
    }
    /**
     * Inflates the view.
     */
    @h0
    public static ItemBackgroundBinding inflate(@h0 android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, a.n.m.a());
    }
    /**
     * Inflates the view.
     */
    @Deprecated
    @h0
    public static ItemBackgroundBinding inflate(@h0 android.view.LayoutInflater layoutInflater, @i0 Object component) {
        // Passes a null parent and false, so the inflated view gets no parent here.
        return ViewDataBinding.a(layoutInflater, R.layout.item_background, null, false, component);
    }
    /**
     * Binds the view.
     */
    @Deprecated
    public static ItemBackgroundBinding bind(@h0 android.view.View view, @i0 Object component) {
        return ViewDataBinding.a(component, view, R.layout.item_background);
    }
    // views
    @h0
    public final android.widget.ImageView backgroundImage;
    public ItemBackgroundBinding(Object component, View view, int localFieldCount
        , android.widget.ImageView backgroundImage) {
        super(component, view, localFieldCount);
        // Stored without a null check. The field is final, so it keeps this view for the binding's
        // whole life.
        this.backgroundImage = backgroundImage;
    }
}
