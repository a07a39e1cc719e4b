/*
 * Gives typed access to the 70 views of the fragment_weather layout, from the daily chart and
 * background image through icons, titles, labels, values and their section layouts. It also offers
 * static factories that inflate the layout or bind an existing view of it. The caller's argument
 * order alone decides which view lands in which field. The short inflate and bind overloads fetch
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that take an explicit
 * component, which pass the fixed fragment_weather id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elteren.today.custom.ObservableHorizontalScrollView;
import com.elteren.today.custom.chart.DailyChart;
import com.elteren.today.custom.rounerimage.RoundedImageView;

/**
 * Abstract holder for the views of the fragment_weather layout. Fields are final and set once in
 * the constructor.
 */
public abstract class WeatherFragmentBinding extends ViewDataBinding {
  /**
   * The first view argument and the only field typed DailyChart. Every field in this class is
   * declared, passed to the constructor and assigned in one shared order, so this list can be read
   * as the argument order.
   */
  @NonNull
  public final DailyChart dailyChart;

  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final ImageView cloudCoverIcon;

  @NonNull
  public final ImageView coatIcon;

  @NonNull
  public final ImageView rainIcon;

  @NonNull
  public final ImageView dewPointIcon;

  @NonNull
  public final ImageView humidityIcon;

  @NonNull
  public final ImageView moreDailyIcon;

  @NonNull
  public final ImageView moreHourlyIcon;

  @NonNull
  public final ImageView moreWindsIcon;

  @NonNull
  public final ImageView pressureIcon;

  @NonNull
  public final ImageView widgetSettingsIcon;

  @NonNull
  public final ImageView uvIndexIcon;

  @NonNull
  public final ImageView visibilityIcon;

  @NonNull
  public final ImageView weatherIcon;

  /**
   * A plain HorizontalScrollView, kept separate from observableScroll, which is declared with the
   * ObservableHorizontalScrollView type near the end; the two are distinct fields and distinct
   * arguments.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * hourlyRecycler and dailyRecycler share the RecyclerView type and are adjacent arguments, so
   * exchanging them compiles and leaves each field pointing at the other list.
   */
  @NonNull
  public final RecyclerView hourlyRecycler;

  @NonNull
  public final RecyclerView dailyRecycler;

  /**
   * The only SwipeRefreshLayout, and the last argument before the TextView run begins.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView hourlyTitle;

  @NonNull
  public final TextView dailyTitle;

  @NonNull
  public final TextView prepareYourDayTitle;

  @NonNull
  public final TextView cloudCoverLabel;

  @NonNull
  public final TextView cloudCoverText;

  /**
   * Labels are not next to their values in the argument order: dewPointText is the sixth TextView
   * while dewPointLabel is the twelfth, so a change to one of them must be made at its own
   * position.
   */
  @NonNull
  public final TextView dewPointText;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final TextView pressureText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView uvIndexText;

  @NonNull
  public final TextView visibilityText;

  @NonNull
  public final TextView dewPointLabel;

  @NonNull
  public final TextView humidityLabel;

  @NonNull
  public final TextView feelsLikeLabel;

  @NonNull
  public final TextView feelsLikeText;

  @NonNull
  public final TextView precipitationLabel;

  @NonNull
  public final TextView precipitationText;

  /**
   * Separate from the notifyCoatText field of PrepareYourDayBinding, which belongs to the
   * fragment_prepare_your_day layout; each class holds a view of its own layout under the same
   * name.
   */
  @NonNull
  public final TextView notifyCoatText;

  /**
   * Here the notify prefix leads, while PrepareYourDayBinding names its similar fields
   * highTemperatureNotifyText and lowTemperatureNotifyText.
   */
  @NonNull
  public final TextView notifyHighTemperatureText;

  @NonNull
  public final TextView notifyLowTemperatureText;

  @NonNull
  public final TextView notifyUmbrellaText;

  @NonNull
  public final TextView pressureLabel;

  @NonNull
  public final TextView rainProbabilityText;

  @NonNull
  public final TextView separatorText;

  @NonNull
  public final TextView temperatureUnitText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView uvIndexLabel;

  @NonNull
  public final TextView visibilityLabel;

  @NonNull
  public final TextView weatherText;

  @NonNull
  public final TextView windText;

  /**
   * Starts the ConstraintLayout run; currentConditionLayout, currentCondition1Layout and
   * currentCondition2Layout are adjacent and share the type, so their order must match the caller
   * exactly.
   */
  @NonNull
  public final ConstraintLayout cloudCoverLayout;

  @NonNull
  public final ConstraintLayout coatLayout;

  @NonNull
  public final ConstraintLayout currentConditionLayout;

  @NonNull
  public final ConstraintLayout currentCondition1Layout;

  @NonNull
  public final ConstraintLayout currentCondition2Layout;

  @NonNull
  public final ConstraintLayout dewPointLayout;

  @NonNull
  public final ConstraintLayout humidityLayout;

  @NonNull
  public final ConstraintLayout maxMinTemperatureLayout;

  @NonNull
  public final ConstraintLayout notifyHighTemperatureLayout;

  @NonNull
  public final ConstraintLayout notifyLowTemperatureLayout;

  @NonNull
  public final ConstraintLayout pressureLayout;

  @NonNull
  public final ConstraintLayout prepareYourDayLayout;

  @NonNull
  public final ObservableHorizontalScrollView observableScroll;

  @NonNull
  public final ConstraintLayout temperatureLayout;

  @NonNull
  public final ConstraintLayout umbrellaLayout;

  @NonNull
  public final ConstraintLayout uvIndexLayout;

  @NonNull
  public final ConstraintLayout visibilityLayout;

  @NonNull
  public final ConstraintLayout hourlyLayout;

  /**
   * The last argument and the last field assigned; a view added to the layout needs a new field,
   * parameter and assignment, each placed at the same point of the shared order.
   */
  @NonNull
  public final ConstraintLayout dailyLayout;

  /**
   * Arguments are positional. There are 13 ImageViews, then 31 TextViews, then cloudCoverLayout to
   * prepareYourDayLayout, observableScroll, and temperatureLayout to dailyLayout. Within each run
   * the types match, so dropping or moving one argument still compiles and shifts every later view
   * by one field, e.g. the view meant for cloudCoverText ends up in cloudCoverLabel. mainLayout
   * sits apart, after horizontalScrollView.
   */
  public WeatherFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                DailyChart dailyChart, RoundedImageView backgroundImage,
                                ImageView cloudCoverIcon, ImageView coatIcon, ImageView rainIcon,
                                ImageView dewPointIcon, ImageView humidityIcon, ImageView moreDailyIcon,
                                ImageView moreHourlyIcon, ImageView moreWindsIcon, ImageView pressureIcon,
                                ImageView widgetSettingsIcon, ImageView uvIndexIcon,
                                ImageView visibilityIcon, ImageView weatherIcon,
                                HorizontalScrollView horizontalScrollView, ConstraintLayout mainLayout,
                                RecyclerView hourlyRecycler, RecyclerView dailyRecycler,
                                SwipeRefreshLayout refreshLayout,
                                TextView hourlyTitle, TextView dailyTitle, TextView prepareYourDayTitle,
                                TextView cloudCoverLabel, TextView cloudCoverText, TextView dewPointText,
                                TextView humidityText, TextView pressureText, TextView temperatureText,
                                TextView uvIndexText, TextView visibilityText, TextView dewPointLabel,
                                TextView humidityLabel, TextView feelsLikeLabel, TextView feelsLikeText,
                                TextView precipitationLabel, TextView precipitationText, TextView notifyCoatText,
                                TextView notifyHighTemperatureText, TextView notifyLowTemperatureText, TextView notifyUmbrellaText,
                                TextView pressureLabel, TextView rainProbabilityText, TextView separatorText,
                                TextView temperatureUnitText, TextView timeText, TextView dateText,
                                TextView uvIndexLabel, TextView visibilityLabel, TextView weatherText,
                                TextView windText, ConstraintLayout cloudCoverLayout,
                                ConstraintLayout coatLayout, ConstraintLayout currentConditionLayout,
                                ConstraintLayout currentCondition1Layout, ConstraintLayout currentCondition2Layout,
                                ConstraintLayout dewPointLayout, ConstraintLayout humidityLayout,
                                ConstraintLayout maxMinTemperatureLayout, ConstraintLayout notifyHighTemperatureLayout,
                                ConstraintLayout notifyLowTemperatureLayout, ConstraintLayout pressureLayout,
                                ConstraintLayout prepareYourDayLayout,
                                ObservableHorizontalScrollView observableScroll,
                                ConstraintLayout temperatureLayout, ConstraintLayout umbrellaLayout,
                                ConstraintLayout uvIndexLayout, ConstraintLayout visibilityLayout,
                                ConstraintLayout hourlyLayout, ConstraintLayout dailyLayout) {
    // Hands the component, root and local field count to ViewDataBinding before any field is
    // stored; the count decides how many observable fields that base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyChart = dailyChart;
    // backgroundImage is typed RoundedImageView, so callers must pass that class or a subclass, not
    // just any ImageView.
    this.backgroundImage = backgroundImage;
    this.cloudCoverIcon = cloudCoverIcon;
    this.coatIcon = coatIcon;
    this.rainIcon = rainIcon;
    this.dewPointIcon = dewPointIcon;
    this.humidityIcon = humidityIcon;
    this.moreDailyIcon = moreDailyIcon;
    this.moreHourlyIcon = moreHourlyIcon;
    this.moreWindsIcon = moreWindsIcon;
    this.pressureIcon = pressureIcon;
    this.widgetSettingsIcon = widgetSettingsIcon;
    this.uvIndexIcon = uvIndexIcon;
    this.visibilityIcon = visibilityIcon;
    this.weatherIcon = weatherIcon;
    this.horizontalScrollView = horizontalScrollView;
    this.mainLayout = mainLayout;
    this.hourlyRecycler = hourlyRecycler;
    this.dailyRecycler = dailyRecycler;
    this.refreshLayout = refreshLayout;
    this.hourlyTitle = hourlyTitle;
    this.dailyTitle = dailyTitle;
    this.prepareYourDayTitle = prepareYourDayTitle;
    this.cloudCoverLabel = cloudCoverLabel;
    this.cloudCoverText = cloudCoverText;
    this.dewPointText = dewPointText;
    this.humidityText = humidityText;
    this.pressureText = pressureText;
    this.temperatureText = temperatureText;
    this.uvIndexText = uvIndexText;
    this.visibilityText = visibilityText;
    this.dewPointLabel = dewPointLabel;
    this.humidityLabel = humidityLabel;
    this.feelsLikeLabel = feelsLikeLabel;
    this.feelsLikeText = feelsLikeText;
    this.precipitationLabel = precipitationLabel;
    this.precipitationText = precipitationText;
    this.notifyCoatText = notifyCoatText;
    this.notifyHighTemperatureText = notifyHighTemperatureText;
    this.notifyLowTemperatureText = notifyLowTemperatureText;
    this.notifyUmbrellaText = notifyUmbrellaText;
    this.pressureLabel = pressureLabel;
    this.rainProbabilityText = rainProbabilityText;
    this.separatorText = separatorText;
    this.temperatureUnitText = temperatureUnitText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.uvIndexLabel = uvIndexLabel;
    this.visibilityLabel = visibilityLabel;
    this.weatherText = weatherText;
    this.windText = windText;
    this.cloudCoverLayout = cloudCoverLayout;
    this.coatLayout = coatLayout;
    this.currentConditionLayout = currentConditionLayout;
    this.currentCondition1Layout = currentCondition1Layout;
    this.currentCondition2Layout = currentCondition2Layout;
    this.dewPointLayout = dewPointLayout;
    this.humidityLayout = humidityLayout;
    this.maxMinTemperatureLayout = maxMinTemperatureLayout;
    this.notifyHighTemperatureLayout = notifyHighTemperatureLayout;
    this.notifyLowTemperatureLayout = notifyLowTemperatureLayout;
    this.pressureLayout = pressureLayout;
    this.prepareYourDayLayout = prepareYourDayLayout;
    // Assigned between prepareYourDayLayout and temperatureLayout, matching its parameter position.
    this.observableScroll = observableScroll;
    this.temperatureLayout = temperatureLayout;
    this.umbrellaLayout = umbrellaLayout;
    this.uvIndexLayout = uvIndexLayout;
    this.visibilityLayout = visibilityLayout;
    this.hourlyLayout = hourlyLayout;
    this.dailyLayout = dailyLayout;
  }

  /**
   * attachToRoot only has an effect when root is non-null: true adds the new view to root, while
   * false only takes layout parameters from root.
   */
  @NonNull
  public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only DataBindingUtil.getDefaultComponent() as the component and keeps the caller's root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use on the root view of an inflated fragment_weather layout;
   * DataBindingUtil.getDefaultComponent() is null unless the app has set a default component.
   */
  public static WeatherFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecation only adds a compiler warning for direct callers; the three-argument overload
   * reaches this method and behaves the same.
   */
  @Deprecated
  @NonNull
  public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_weather. It throws ClassCastException if the
    // returned object is not a WeatherFragmentBinding.
    return ViewDataBinding.inflateInternal(inflater, com.weather.today.forecast.local.R.layout.fragment_weather, root, attachToRoot, component);
  }

  /**
   * Forwards through the two-argument overload, which passes a null root and false for
   * attachToRoot, so the returned binding's root view has no parent and no layout parameters yet.
   */
  @NonNull
  public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Also deprecated; the one-argument inflate supplies the default component here.
   */
  @Deprecated
  @NonNull
  public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
    // Fixed null root and false attachToRoot; a caller that needs a parent's layout parameters
    // uses the four-argument overload instead.
    return ViewDataBinding.inflateInternal(inflater, com.weather.today.forecast.local.R.layout.fragment_weather, null, false, component);
  }

  /**
   * component may be null; the single-argument bind passes DataBindingUtil.getDefaultComponent()
   * here.
   */
  @Deprecated
  public static WeatherFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when ViewDataBinding.bind returns another binding class
    // for the view.
    return (WeatherFragmentBinding)ViewDataBinding.bind(component, view, com.weather.today.forecast.local.R.layout.fragment_weather);
  }
}
