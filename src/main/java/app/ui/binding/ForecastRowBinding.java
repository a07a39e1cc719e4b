package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingIds;
import app.ui.adapter.DailyWeatherAdapter.DailyWeatherViewHolder;

import com.weather.today.forecast.local.R;

public class ForecastRowBinding extends DailyWeatherBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 of the bindings array, in this order; slot 0 is the root RelativeLayout.
        sViewsWithIds.put(R.id.item_view, 1);
        sViewsWithIds.put(R.id.tv_rain_probability, 2);
        sViewsWithIds.put(R.id.iv_weather, 3);
        sViewsWithIds.put(R.id.tv_days, 4);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1L;

    public ForecastRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    public ForecastRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields are filled by slot number, not by name. itemView is item_view, weatherIcon is
        // iv_weather, dayText is tv_days and rainProbabilityText is
        // tv_rain_probability. Renumbering sViewsWithIds shifts these casts.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    // Marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
            mDirtyFlags = 2;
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

    // Variable id 1 is the row's view data
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller knows the variable was not taken.
        switch (variableId) {
            case BindingIds.ID_ITEM: {
                setViewData((DailyWeatherViewHolder) variable);
                return true;
            }
        }
        return false;
    }

    // Runs the pending bindings; nothing is bound, so only the flags are cleared
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewData(@Nullable DailyWeatherViewHolder viewData) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.viewData = viewData;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
