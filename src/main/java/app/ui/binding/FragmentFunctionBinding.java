/*
 * Abstract data-binding holder for the fragment_function layout. It exposes the Toolbar and five
 * rows, each made of a ConstraintLayout row, a TextView label and an ImageView state indicator.
 * The inflate overloads create the view tree through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing tree. Each overload without a component argument uses
 * DataBindingUtil.getDefaultComponent(). FragmentFunctionBindingImpl finds the views and hands
 * them to the constructor in parameter order.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentFunctionBinding extends ViewDataBinding {
  /**
   * The state*, *Label and *Row fields come in matching sets for image, my day, next 24h,
   * parameter and next 15 days. The subclass fills each set from the same row of the layout.
   */
  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final ImageView stateMyDay;

  @NonNull
  public final ImageView stateNext24h;

  @NonNull
  public final ImageView stateParameter;

  @NonNull
  public final ImageView stateNext15Days;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView imageLabel;

  @NonNull
  public final TextView myDayLabel;

  @NonNull
  public final TextView next24hLabel;

  @NonNull
  public final TextView parameterLabel;

  @NonNull
  public final TextView next15DaysLabel;

  @NonNull
  public final ConstraintLayout imageRow;

  @NonNull
  public final ConstraintLayout myDayRow;

  @NonNull
  public final ConstraintLayout next24hRow;

  @NonNull
  public final ConstraintLayout parameterRow;

  @NonNull
  public final ConstraintLayout next15DaysRow;

  /**
   * Arguments are matched by position alone. Many share a type (five ImageViews, five TextViews,
   * five ConstraintLayouts), so passing two of them in swapped order would still compile but would
   * wire the wrong view to a field.
   */
  public FragmentFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView stateImage, ImageView stateMyDay, ImageView stateNext24h, ImageView stateParameter,
      ImageView stateNext15Days, Toolbar toolbar, TextView imageLabel, TextView myDayLabel,
      TextView next24hLabel, TextView parameterLabel, TextView next15DaysLabel,
      ConstraintLayout imageRow, ConstraintLayout myDayRow, ConstraintLayout next24hRow,
      ConstraintLayout parameterRow, ConstraintLayout next15DaysRow) {
    // _localFieldCount is forwarded to ViewDataBinding; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.stateImage = stateImage;
    this.stateMyDay = stateMyDay;
    this.stateNext24h = stateNext24h;
    this.stateParameter = stateParameter;
    this.stateNext15Days = stateNext15Days;
    this.toolbar = toolbar;
    this.imageLabel = imageLabel;
    this.myDayLabel = myDayLabel;
    this.next24hLabel = next24hLabel;
    this.parameterLabel = parameterLabel;
    this.next15DaysLabel = next15DaysLabel;
    this.imageRow = imageRow;
    this.myDayRow = myDayRow;
    this.next24hRow = next24hRow;
    this.parameterRow = parameterRow;
    this.next15DaysRow = next15DaysRow;
  }

  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and the inflated view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_function, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view that has no parent layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_function, null, false, component);
  }

  public static FragmentFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_function layout.
    return (FragmentFunctionBinding)ViewDataBinding.bind(component, view, R.layout.fragment_function);
  }
}
