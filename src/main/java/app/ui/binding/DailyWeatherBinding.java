/*
 * Base class for the item_daily_weather row binding, holding the row's container, weather icon,
 * day text and rain probability text, plus the bindable row data. Each static inflate or bind
 * method without a component argument forwards to its counterpart with
 * DataBindingUtil.getDefaultComponent(), and those counterparts hand the layout id to
 * ViewDataBinding. Concrete subclasses resolve the views and implement setViewData.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.DailyWeatherAdapter.DailyWeatherViewHolder;

import com.weather.today.forecast.local.R;

public abstract class DailyWeatherBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout itemView;
    @NonNull
    public final ImageView weatherIcon;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final TextView rainProbabilityText;

    // variables
    @androidx.databinding.Bindable
    public DailyWeatherViewHolder viewData;


    /**
     * Subclasses pass views already resolved from the inflated layout, and localFieldCount goes
     * straight to ViewDataBinding as the number of observed fields.
     */
    public DailyWeatherBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout itemView
            , ImageView weatherIcon
            , TextView dayText
            , TextView rainProbabilityText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemView = itemView;
        this.weatherIcon = weatherIcon;
        this.dayText = dayText;
        this.rainProbabilityText = rainProbabilityText;
    }

    /**
     * The subclass in this document only stores the value in viewData and binds nothing from it.
     */
    public abstract void setViewData(@Nullable DailyWeatherViewHolder viewData);

    @Nullable
    public DailyWeatherViewHolder getViewData() {
        // Null until setViewData has been called.
        return viewData;
    }

    @NonNull
    public static DailyWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DailyWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is returned as a DailyWeatherBinding, so item_daily_weather must resolve to a
        // subclass of it. With attachToRoot true, the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_daily_weather,
                root, attachToRoot, bindingComponent);
    }

    /**
     * For a view already inflated from item_daily_weather, such as a recycled row, rather than
     * inflating a new one.
     */
    public static DailyWeatherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DailyWeatherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from item_daily_weather, because that
        // layout's binding extends this class.
        return (DailyWeatherBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_daily_weather);
    }



    @NonNull
    public static DailyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is inflated without attaching and the caller must add it
        // to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DailyWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_daily_weather,
                null, false, bindingComponent);
    }
}
