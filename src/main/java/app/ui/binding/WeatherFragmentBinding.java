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
 * the constructor. Most names are only numbered, so a name alone does not tell which part of the
 * screen a field refers to.
 */
public abstract class WeatherFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DailyChart dailyChart;

  @NonNull
  public final RoundedImageView profileImage;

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
  public final ImageView imageView8;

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
  public final ConstraintLayout layout1;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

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
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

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
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final ConstraintLayout layout5;

  @NonNull
  public final ConstraintLayout layout6;

  @NonNull
  public final ConstraintLayout layout7;

  @NonNull
  public final ConstraintLayout layout8;

  @NonNull
  public final ConstraintLayout layout9;

  @NonNull
  public final ConstraintLayout layout10;

  @NonNull
  public final ConstraintLayout layout11;

  @NonNull
  public final ConstraintLayout layout12;

  @NonNull
  public final ConstraintLayout sectionLayout7;

  @NonNull
  public final ObservableHorizontalScrollView observableScroll;

  @NonNull
  public final ConstraintLayout layout14;

  @NonNull
  public final ConstraintLayout layout15;

  @NonNull
  public final ConstraintLayout layout16;

  @NonNull
  public final ConstraintLayout layout17;

  @NonNull
  public final ConstraintLayout layout18;

  @NonNull
  public final ConstraintLayout layout19;

  /**
   * Arguments are positional. There are 13 ImageViews, then 31 TextViews, then layout2 to
   * layout13, observableScroll, and layout14 to layout19. Within each run the types match, so
   * dropping or moving one argument still compiles and shifts every later view by one field, e.g.
   * the view meant for textView5 ends up in textView4. layout1 sits apart, after
   * horizontalScrollView.
   */
  public WeatherFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                DailyChart dailyChart, RoundedImageView profileImage,
                                ImageView imageView1, ImageView imageView2, ImageView imageView3,
                                ImageView imageView4, ImageView imageView5, ImageView imageView6,
                                ImageView imageView7, ImageView imageView8, ImageView imageView9,
                                ImageView imageView10, ImageView imageView11,
                                ImageView imageView12, ImageView imageView13,
                                HorizontalScrollView horizontalScrollView, ConstraintLayout layout1,
                                RecyclerView recyclerView1, RecyclerView recyclerView2,
                                SwipeRefreshLayout refreshLayout,
                                TextView textView1, TextView textView2, TextView textView3,
                                TextView textView4, TextView textView5, TextView textView6,
                                TextView textView7, TextView textView8, TextView textView9,
                                TextView textView10, TextView textView11, TextView textView12,
                                TextView textView13, TextView textView14, TextView textView15,
                                TextView textView16, TextView textView17, TextView textView18,
                                TextView textView19, TextView textView20, TextView textView21,
                                TextView textView22, TextView textView23, TextView textView24,
                                TextView textView25, TextView textView26, TextView textView27,
                                TextView textView28, TextView textView29, TextView textView30,
                                TextView textView31, ConstraintLayout layout2,
                                ConstraintLayout layout3, ConstraintLayout layout4,
                                ConstraintLayout layout5, ConstraintLayout layout6,
                                ConstraintLayout layout7, ConstraintLayout layout8,
                                ConstraintLayout layout9, ConstraintLayout layout10,
                                ConstraintLayout layout11, ConstraintLayout layout12,
                                ConstraintLayout layout13,
                                ObservableHorizontalScrollView observableScroll,
                                ConstraintLayout layout14, ConstraintLayout layout15,
                                ConstraintLayout layout16, ConstraintLayout layout17,
                                ConstraintLayout layout18, ConstraintLayout layout19) {
    // Java requires this call first; the fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyChart = dailyChart;
    // profileImage is typed RoundedImageView, so callers must pass that class or a subclass, not
    // just any ImageView.
    this.profileImage = profileImage;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    // Two scrollers are kept: horizontalScrollView of the platform type and observableScroll of
    // ObservableHorizontalScrollView. They arrive at different parameter positions and must not be
    // swapped.
    this.horizontalScrollView = horizontalScrollView;
    this.layout1 = layout1;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.refreshLayout = refreshLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.layout10 = layout10;
    this.layout11 = layout11;
    this.layout12 = layout12;
    this.sectionLayout7 = layout13;
    // Assigned between layout13 and layout14, matching its parameter position.
    this.observableScroll = observableScroll;
    this.layout14 = layout14;
    this.layout15 = layout15;
    this.layout16 = layout16;
    this.layout17 = layout17;
    this.layout18 = layout18;
    this.layout19 = layout19;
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
    // The layout id is fixed to fragment_weather. The cast throws ClassCastException if the
    // returned object is not a WeatherFragmentBinding.
    return (WeatherFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.weather.today.forecast.local.R.layout.fragment_weather, root, attachToRoot, component);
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
    return (WeatherFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.weather.today.forecast.local.R.layout.fragment_weather, null, false, component);
  }

  @Deprecated
  public static WeatherFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Component first, then the view, then the layout id, unlike the inflate calls.
    return (WeatherFragmentBinding)ViewDataBinding.bind(component, view, com.weather.today.forecast.local.R.layout.fragment_weather);
  }
}
