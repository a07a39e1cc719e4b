package app.ui.binding;

import a.b.h0;
import a.b.i0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.DailyWeatherAdapter.DailyWeatherViewHolder;

import com.weather.today.forecast.local.R;

/**
 * Abstract base for item_daily_weather. The layout's concrete subclass supplies the view fields
 * and implements setViewData.
 */
public abstract class DailyWeatherBinding extends ViewDataBinding {

    // views
    @h0
    public final ConstraintLayout rootLayout;
    @h0
    public final ImageView weatherIcon;
    @h0
    public final TextView highTemperatureText;
    @h0
    public final TextView lowTemperatureText;

    // variables
    @a.n.c_2
    public DailyWeatherViewHolder viewData;


    public DailyWeatherBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView weatherIcon
            , TextView highTemperatureText
            , TextView lowTemperatureText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.weatherIcon = weatherIcon;
        this.highTemperatureText = highTemperatureText;
        this.lowTemperatureText = lowTemperatureText;
    }

    /**
     * Subclasses decide whether setting the data also marks the binding dirty or requests a
     * rebind.
     */
    public abstract void setViewData(@i0 DailyWeatherViewHolder viewData);

    @i0
    public DailyWeatherViewHolder getViewData() {
        return viewData;
    }

    @h0
    public static DailyWeatherBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component from a.n.m.a().
        return inflate(inflater, root, attachToRoot, a.n.m.a());
    }

    @Deprecated
    @h0
    public static DailyWeatherBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup root,
                                              boolean attachToRoot, @i0 Object bindingComponent) {
        // The result is cast to DailyWeatherBinding, so item_daily_weather must resolve to a
        // subclass of it. With attachToRoot true, the view is added to root.
        return (DailyWeatherBinding) ViewDataBinding.a(inflater, R.layout.item_daily_weather,
                root, attachToRoot, bindingComponent);
    }

    public static DailyWeatherBinding bind(@h0 View view) {
        return bind(view, a.n.m.a());
    }

    @Deprecated
    public static DailyWeatherBinding bind(@h0 View view, @i0 Object bindingComponent) {
        // The view must come from item_daily_weather, or the returned binding will not cast to
        // this type.
        return (DailyWeatherBinding) ViewDataBinding.a(bindingComponent, view, R.layout.item_daily_weather);
    }



    @h0
    public static DailyWeatherBinding inflate(@h0 LayoutInflater inflater) {
        return inflate(inflater, a.n.m.a());
    }

    @Deprecated
    @h0
    public static DailyWeatherBinding inflate(@h0 LayoutInflater inflater, @i0 Object bindingComponent) {
        // With no parent and attachToRoot false, the row comes back detached. Its layout params
        // are not resolved against any parent.
        return (DailyWeatherBinding) ViewDataBinding.a(inflater, R.layout.item_daily_weather,
                null, false, bindingComponent);
    }
}
