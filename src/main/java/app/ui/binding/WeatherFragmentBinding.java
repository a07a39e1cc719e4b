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
  @NonNull
  public final DailyChart dailyChart;

  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView moreWindsIcon;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView hourlyRecycler;

  @NonNull
  public final RecyclerView dailyRecycler;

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
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView dewPointLabel;

  @NonNull
  public final TextView humidityLabel;

  @NonNull
  public final TextView feelsLikeLabel;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView precipitationLabel;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView pressureLabel;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView separatorText;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView uvIndexLabel;

  @NonNull
  public final TextView visibilityLabel;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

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
  public final ConstraintLayout sectionLayout7;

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
    // Java requires this call first; the fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyChart = dailyChart;
    // backgroundImage is typed RoundedImageView, so callers must pass that class or a subclass, not
    // just any ImageView.
    this.backgroundImage = backgroundImage;
    this.imageView1 = cloudCoverIcon;
    this.imageView2 = coatIcon;
    this.imageView3 = rainIcon;
    this.imageView4 = dewPointIcon;
    this.imageView5 = humidityIcon;
    this.imageView6 = moreDailyIcon;
    this.imageView7 = moreHourlyIcon;
    this.moreWindsIcon = moreWindsIcon;
    this.imageView9 = pressureIcon;
    this.imageView10 = widgetSettingsIcon;
    this.imageView11 = uvIndexIcon;
    this.imageView12 = visibilityIcon;
    this.imageView13 = weatherIcon;
    // Two scrollers are kept: horizontalScrollView of the platform type and observableScroll of
    // ObservableHorizontalScrollView. They arrive at different parameter positions and must not be
    // swapped.
    this.horizontalScrollView = horizontalScrollView;
    this.mainLayout = mainLayout;
    this.hourlyRecycler = hourlyRecycler;
    this.dailyRecycler = dailyRecycler;
    this.refreshLayout = refreshLayout;
    this.hourlyTitle = hourlyTitle;
    this.dailyTitle = dailyTitle;
    this.prepareYourDayTitle = prepareYourDayTitle;
    this.cloudCoverLabel = cloudCoverLabel;
    this.textView5 = cloudCoverText;
    this.textView6 = dewPointText;
    this.textView7 = humidityText;
    this.textView8 = pressureText;
    this.textView9 = temperatureText;
    this.textView10 = uvIndexText;
    this.textView11 = visibilityText;
    this.dewPointLabel = dewPointLabel;
    this.humidityLabel = humidityLabel;
    this.feelsLikeLabel = feelsLikeLabel;
    this.textView15 = feelsLikeText;
    this.precipitationLabel = precipitationLabel;
    this.textView17 = precipitationText;
    this.textView18 = notifyCoatText;
    this.textView19 = notifyHighTemperatureText;
    this.textView20 = notifyLowTemperatureText;
    this.textView21 = notifyUmbrellaText;
    this.pressureLabel = pressureLabel;
    this.textView23 = rainProbabilityText;
    this.separatorText = separatorText;
    this.textView25 = temperatureUnitText;
    this.textView26 = timeText;
    this.textView27 = dateText;
    this.uvIndexLabel = uvIndexLabel;
    this.visibilityLabel = visibilityLabel;
    this.textView30 = weatherText;
    this.textView31 = windText;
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
    this.sectionLayout7 = prepareYourDayLayout;
    // Assigned between prepareYourDayLayout and temperatureLayout, matching its parameter position.
    this.observableScroll = observableScroll;
    this.temperatureLayout = temperatureLayout;
    this.umbrellaLayout = umbrellaLayout;
    this.uvIndexLayout = uvIndexLayout;
    this.visibilityLayout = visibilityLayout;
    this.hourlyLayout = hourlyLayout;
    this.dailyLayout = dailyLayout;
  }

  @NonNull
  public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only DataBindingUtil.getDefaultComponent() as the component and keeps the caller's root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static WeatherFragmentBinding bind(@NonNull View view) {
    // Same delegation for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_weather. It throws ClassCastException if the
    // returned object is not a WeatherFragmentBinding.
    return ViewDataBinding.inflateInternal(inflater, com.weather.today.forecast.local.R.layout.fragment_weather, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which passes no parent and false for
    // attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
    // No parent is given and attachToRoot is false, so a caller that wants the view inside a
    // container has to add it itself.
    return ViewDataBinding.inflateInternal(inflater, com.weather.today.forecast.local.R.layout.fragment_weather, null, false, component);
  }

  @Deprecated
  public static WeatherFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Component first, then the view, then the layout id, unlike the inflate calls.
    return (WeatherFragmentBinding)ViewDataBinding.bind(component, view, com.weather.today.forecast.local.R.layout.fragment_weather);
  }
}
