/*
 * Holds typed references to the views of the fragment_prepare_your_day layout and provides static
 * factories that inflate that layout or bind an already inflated view of it. Each field is final
 * and set exactly once by the constructor, whose positional arguments decide which view each field
 * receives. The short inflate and bind overloads fetch DataBindingUtil.getDefaultComponent() and
 * forward to deprecated overloads that take the component explicitly. Those overloads hand the
 * fixed layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The class is
 * abstract, and PrepareYourDayBindingImpl extends it by turning a bindings array into the
 * constructor's 49 view arguments.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PrepareYourDayBinding extends ViewDataBinding {
  /**
   * In PrepareYourDayBindingImpl this field receives the view with id tv_about_coat from slot 23
   * of the bindings array. The other about, setting, notify and min/max fields follow the same tv_
   * naming, e.g. maxNotifyCoat gets tv_max_notify_coat from slot 27.
   */
  @NonNull
  public final TextView aboutCoatText;

  @NonNull
  public final TextView aboutHighTemperatureSettingText;

  @NonNull
  public final TextView aboutLowTemperatureSettingText;

  @NonNull
  public final TextView aboutUmbrellaSettingText;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar, so the view in the layout
   * must be that class or a subclass, or the cast in PrepareYourDayBindingImpl fails with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView coatText;

  @NonNull
  public final TextView coatSettingText;

  @NonNull
  public final TextView highTemperatureText;

  @NonNull
  public final TextView highTemperatureNotifyText;

  @NonNull
  public final TextView highTemperatureSettingText;

  @NonNull
  public final TextView inforText;

  @NonNull
  public final TextView lowTemperatureText;

  @NonNull
  public final TextView lowTemperatureNotifyText;

  @NonNull
  public final TextView lowTemperatureSettingText;

  @NonNull
  public final TextView maxNotifyCoat;

  @NonNull
  public final TextView maxNotifyHighTemperature;

  @NonNull
  public final TextView maxNotifyLowTemperature;

  @NonNull
  public final TextView maxNotifyUmbrella;

  @NonNull
  public final TextView minNotifyCoat;

  @NonNull
  public final TextView minNotifyHighTemperature;

  @NonNull
  public final TextView minNotifyLowTemperature;

  @NonNull
  public final TextView minNotifyUmbrella;

  @NonNull
  public final TextView notifyCoatText;

  @NonNull
  public final TextView notifyUmbrellaText;

  @NonNull
  public final TextView prepareYourDayText;

  @NonNull
  public final TextView umbrellaText;

  @NonNull
  public final TextView umbrellaSettingText;

  /**
   * Declared among the later fields, but it is the first view parameter of the constructor and the
   * first field assigned; it is filled from slot 49, the last entry in sViewsWithIds.
   */
  @NonNull
  public final FrameLayout flAdBanner;

  @NonNull
  public final ImageView radioCoat;

  @NonNull
  public final ImageView radioHighTemperature;

  @NonNull
  public final ImageView radioLowTemperature;

  @NonNull
  public final ImageView radioUmbrella;

  /**
   * Set from the constructor parameter seekbarNotifyCoat; all four seek bar fields drop the Notify
   * part of their parameter names, so searching for the parameter name will not find the field.
   */
  @NonNull
  public final SeekBar seekBarCoat;

  @NonNull
  public final SeekBar seekBarHighTemperature;

  @NonNull
  public final SeekBar seekBarLowTemperature;

  @NonNull
  public final SeekBar seekBarUmbrella;

  /**
   * view1, view4, view6 and view8 are ConstraintLayouts filled from slots 15, 24, 33 and 42, while
   * view3, view5, view7 and view9 are plain Views from slots 21, 30, 39 and 48.
   */
  @NonNull
  public final ConstraintLayout view1;

  @NonNull
  public final View view3;

  @NonNull
  public final ConstraintLayout view4;

  @NonNull
  public final View view5;

  @NonNull
  public final ConstraintLayout view6;

  @NonNull
  public final View view7;

  @NonNull
  public final ConstraintLayout view8;

  @NonNull
  public final View view9;

  @NonNull
  public final View viewDevider;

  @NonNull
  public final ConstraintLayout viewSeekbarCoat;

  @NonNull
  public final ConstraintLayout viewSeekbarHighTemperature;

  @NonNull
  public final ConstraintLayout viewSeekbarLowTemperature;

  @NonNull
  public final ConstraintLayout viewSeekbarUmbrella;

  /**
   * Arguments are positional and most share a type, so this parameter order, not the field order
   * above, decides which view lands in which field. Moving one TextView parameter still compiles
   * but silently swaps views, e.g. coatText with coatSettingText. Every caller that passes views by
   * position must change in step.
   */
  public PrepareYourDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdBanner, ImageView radioCoat, ImageView radioHighTemperature,
      ImageView radioLowTemperature, ImageView radioUmbrella, SeekBar seekbarNotifyCoat,
      SeekBar seekbarNotifyHighTemperature, SeekBar seekbarNotifyLowTemperature,
      SeekBar seekbarNotifyUmbrella, Toolbar toolbar,
      TextView aboutCoatText, TextView aboutHighTemperatureSettingText,
      TextView aboutLowTemperatureSettingText, TextView aboutUmbrellaSettingText,
      TextView coatText, TextView coatSettingText, TextView highTemperatureText,
      TextView highTemperatureNotifyText, TextView highTemperatureSettingText, TextView inforText,
      TextView lowTemperatureText, TextView lowTemperatureNotifyText, TextView lowTemperatureSettingText,
      TextView maxNotifyCoat, TextView maxNotifyHighTemperature,
      TextView maxNotifyLowTemperature, TextView maxNotifyUmbrella, TextView minNotifyCoat,
      TextView minNotifyHighTemperature, TextView minNotifyLowTemperature,
      TextView minNotifyUmbrella, TextView notifyCoatText, TextView notifyUmbrellaText,
      TextView prepareYourDayText, TextView umbrellaText, TextView umbrellaSettingText,
      ConstraintLayout view1, View view3, ConstraintLayout view4, View view5,
      ConstraintLayout view6, View view7, ConstraintLayout view8, View view9, View viewDevider,
      ConstraintLayout viewSeekbarCoat, ConstraintLayout viewSeekbarHighTemperature,
      ConstraintLayout viewSeekbarLowTemperature, ConstraintLayout viewSeekbarUmbrella) {
    // Hands the component, root and local field count to ViewDataBinding before any field is
    // assigned; PrepareYourDayBindingImpl passes 0 for the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdBanner = flAdBanner;
    this.aboutCoatText = aboutCoatText;
    this.aboutHighTemperatureSettingText = aboutHighTemperatureSettingText;
    this.aboutLowTemperatureSettingText = aboutLowTemperatureSettingText;
    this.aboutUmbrellaSettingText = aboutUmbrellaSettingText;
    this.toolbar = toolbar;
    this.coatText = coatText;
    this.coatSettingText = coatSettingText;
    this.highTemperatureText = highTemperatureText;
    this.highTemperatureNotifyText = highTemperatureNotifyText;
    this.highTemperatureSettingText = highTemperatureSettingText;
    this.inforText = inforText;
    this.lowTemperatureText = lowTemperatureText;
    this.lowTemperatureNotifyText = lowTemperatureNotifyText;
    this.lowTemperatureSettingText = lowTemperatureSettingText;
    this.maxNotifyCoat = maxNotifyCoat;
    this.maxNotifyHighTemperature = maxNotifyHighTemperature;
    this.maxNotifyLowTemperature = maxNotifyLowTemperature;
    this.maxNotifyUmbrella = maxNotifyUmbrella;
    this.minNotifyCoat = minNotifyCoat;
    this.minNotifyHighTemperature = minNotifyHighTemperature;
    this.minNotifyLowTemperature = minNotifyLowTemperature;
    this.minNotifyUmbrella = minNotifyUmbrella;
    this.notifyCoatText = notifyCoatText;
    this.notifyUmbrellaText = notifyUmbrellaText;
    this.prepareYourDayText = prepareYourDayText;
    this.umbrellaText = umbrellaText;
    this.umbrellaSettingText = umbrellaSettingText;
    this.radioCoat = radioCoat;
    this.radioHighTemperature = radioHighTemperature;
    this.radioLowTemperature = radioLowTemperature;
    this.radioUmbrella = radioUmbrella;
    this.seekBarCoat = seekbarNotifyCoat;
    this.seekBarHighTemperature = seekbarNotifyHighTemperature;
    this.seekBarLowTemperature = seekbarNotifyLowTemperature;
    this.seekBarUmbrella = seekbarNotifyUmbrella;
    this.view1 = view1;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
    this.viewDevider = viewDevider;
    this.viewSeekbarCoat = viewSeekbarCoat;
    this.viewSeekbarHighTemperature = viewSeekbarHighTemperature;
    this.viewSeekbarLowTemperature = viewSeekbarLowTemperature;
    this.viewSeekbarUmbrella = viewSeekbarUmbrella;
  }

  /**
   * attachToRoot only matters when root is non-null: true makes LayoutInflater add the inflated
   * view to root, false only takes layout parameters from root.
   */
  @NonNull
  public static PrepareYourDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and adds only DataBindingUtil.getDefaultComponent() as the fourth argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root view of an inflated fragment_prepare_your_day layout, because the
   * two-argument overload binds it against that layout id.
   */
  public static PrepareYourDayBinding bind(@NonNull View view) {
    // Same delegation for an existing view; the component argument comes from DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload that takes a root ends here; the deprecation only raises a compiler
   * warning for direct callers and does not change what the call does.
   */
  @Deprecated
  @NonNull
  public static PrepareYourDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this factory is always tied to fragment_prepare_your_day.
    // It throws ClassCastException if the returned object is not a PrepareYourDayBinding.
    return ViewDataBinding.inflateInternal(inflater, com.weather.today.forecast.local.R.layout.fragment_prepare_your_day, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent: it forwards to the two-argument overload, which fixes root to
   * null and attachToRoot to false, so the returned root view has no parent until the caller adds
   * it.
   */
  @NonNull
  public static PrepareYourDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrepareYourDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater does not turn the layout_ attributes of the XML root
    // element into layout parameters.
    return ViewDataBinding.inflateInternal(inflater, com.weather.today.forecast.local.R.layout.fragment_prepare_your_day, null, false, component);
  }

  /**
   * Deprecated like the other component overloads; the one-argument bind reaches this method with
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static PrepareYourDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The explicit cast throws ClassCastException if ViewDataBinding.bind returns a binding of
    // another class for this view.
    return (PrepareYourDayBinding)ViewDataBinding.bind(component, view, com.weather.today.forecast.local.R.layout.fragment_prepare_your_day);
  }
}
