/*
 * Abstract data-binding holder for the fragment_notification layout. It exposes a toolbar, an ad
 * banner container, four switch rows, two rows that show only text, the extra help and
 * current-value texts, and five dividers. The inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that already exists. Each
 * overload that takes no component argument passes DataBindingUtil.getDefaultComponent() to its
 * counterpart. FragmentNotificationBindingImpl casts the mapped views and passes them to the
 * constructor by position.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
  /**
   * A FrameLayout slot in the layout; this class exposes it but adds no child to it.
   */
  @NonNull
  public final FrameLayout adBannerContainer;

  /**
   * prepare, sound, vibrate and weather each have a switch, a *Text label and a *Row container.
   * selectDaily and timeAgain have only a text and a row, with no switch.
   */
  @NonNull
  public final SwitchCompat prepareSwitch;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final SwitchCompat vibrateSwitch;

  @NonNull
  public final SwitchCompat weatherSwitch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * currentDailyText and currentTimeText sit in the select-daily and time-again rows respectively,
   * as the subclass's id mapping shows.
   */
  @NonNull
  public final TextView currentDailyText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView prepareText;

  @NonNull
  public final TextView selectDailyText;

  @NonNull
  public final TextView soundText;

  @NonNull
  public final TextView timeAgainText;

  @NonNull
  public final TextView vibrateText;

  @NonNull
  public final TextView weatherText;

  /**
   * Typed as plain View, so these fields accept whatever view class the layout uses for the
   * dividers.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final ConstraintLayout prepareRow;

  @NonNull
  public final ConstraintLayout selectDailyRow;

  @NonNull
  public final ConstraintLayout soundRow;

  @NonNull
  public final ConstraintLayout timeAgainRow;

  @NonNull
  public final ConstraintLayout vibrateRow;

  @NonNull
  public final ConstraintLayout weatherRow;

  /**
   * The 26 view arguments are assigned by position. Several of them share a type, so two swapped
   * arguments would compile but would bind the wrong views.
   */
  public FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBannerContainer, SwitchCompat prepareSwitch, SwitchCompat soundSwitch,
      SwitchCompat vibrateSwitch, SwitchCompat weatherSwitch, Toolbar toolbar,
      TextView currentDailyText, TextView currentTimeText, TextView helpText, TextView prepareText,
      TextView selectDailyText, TextView soundText, TextView timeAgainText, TextView vibrateText,
      TextView weatherText, View divider1, View divider2, View divider3, View divider4,
      View divider5, ConstraintLayout prepareRow, ConstraintLayout selectDailyRow,
      ConstraintLayout soundRow, ConstraintLayout timeAgainRow, ConstraintLayout vibrateRow,
      ConstraintLayout weatherRow) {
    // _localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBannerContainer = adBannerContainer;
    this.prepareSwitch = prepareSwitch;
    this.soundSwitch = soundSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.weatherSwitch = weatherSwitch;
    this.toolbar = toolbar;
    this.currentDailyText = currentDailyText;
    this.currentTimeText = currentTimeText;
    this.helpText = helpText;
    this.prepareText = prepareText;
    this.selectDailyText = selectDailyText;
    this.soundText = soundText;
    this.timeAgainText = timeAgainText;
    this.vibrateText = vibrateText;
    this.weatherText = weatherText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.prepareRow = prepareRow;
    this.selectDailyRow = selectDailyRow;
    this.soundRow = soundRow;
    this.timeAgainRow = timeAgainRow;
    this.vibrateRow = vibrateRow;
    this.weatherRow = weatherRow;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and the inflated view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view that has no parent layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
  }

  public static FragmentNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_notification layout.
    return (FragmentNotificationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_notification);
  }
}
