/*
 * Resolves data binding classes for the app's eight layouts. layoutIds turns a resource layout id
 * into a local index from 1 to 8. getDataBinder switches on that index and checks the root view's
 * tag before it constructs the binding. LayoutIdLookup works the other way, from tag string to
 * resource id, and BrIdLookup turns BindingIds values into variable names. collectDependencies
 * chains the library's base adapters mapper. All tables are filled in static initializers when the
 * class loads.
 */
package app.binding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.BackgroundImageBinding;
import app.ui.binding.FragmentBackgroundBindingImpl;
import app.ui.binding.FragmentFunctionBindingImpl;
import app.ui.binding.FragmentNotificationBindingImpl;
import app.ui.binding.ForecastRowBinding;
import app.ui.binding.MainDrawerBinding;
import app.ui.binding.PrepareYourDayBindingImpl;
import app.ui.binding.WeatherDetailBinding;

import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout. Each value must be unique, or two switch cases
   * would collide.
   */
  public static final int layoutFragmentBackground = 1;

  public static final int layoutFragmentFunction = 2;

  public static final int layoutFragmentNotification = 3;

  public static final int layoutFragmentPrepareYourDay = 4;

  public static final int layoutFragmentWeather = 5;

  public static final int layoutFramgentMain = 6;

  public static final int layoutItemBackground = 7;

  public static final int layoutItemDailyWeather = 8;

  /**
   * Keyed by R.layout id and valued by the local index above; for example,
   * R.layout.item_daily_weather maps to 8.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.fragment_background, layoutFragmentBackground);
    layoutIds.put(R.layout.fragment_function, layoutFragmentFunction);
    layoutIds.put(R.layout.fragment_notification, layoutFragmentNotification);
    layoutIds.put(R.layout.fragment_prepare_your_day, layoutFragmentPrepareYourDay);
    layoutIds.put(R.layout.fragment_weather, layoutFragmentWeather);
    layoutIds.put(R.layout.framgent_main, layoutFramgentMain);
    layoutIds.put(R.layout.item_background, layoutItemBackground);
    layoutIds.put(R.layout.item_daily_weather, layoutItemDailyWeather);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from layoutIds yields 0, so the tag check is skipped and the method returns
    // null instead of throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only for known layouts. A missing tag throws RuntimeException, and a
      // tag that does not match throws IllegalArgumentException, which includes the received
      // value.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  layoutFragmentBackground: {
          // Tags have the form "layout/<layout name>_0", and the layout name decides the match,
          // not the binding class name. So fragment_weather builds WeatherDetailBinding and
          // framgent_main builds MainDrawerBinding.
          if ("layout/fragment_background_0".equals(tag)) {
            return new FragmentBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background is invalid. Received: " + tag);
        }
        case  layoutFragmentFunction: {
          if ("layout/fragment_function_0".equals(tag)) {
            return new FragmentFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_function is invalid. Received: " + tag);
        }
        case  layoutFragmentNotification: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  layoutFragmentPrepareYourDay: {
          if ("layout/fragment_prepare_your_day_0".equals(tag)) {
            return new PrepareYourDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prepare_your_day is invalid. Received: " + tag);
        }
        case  layoutFragmentWeather: {
          if ("layout/fragment_weather_0".equals(tag)) {
            return new WeatherDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
        }
        case  layoutFramgentMain: {
          if ("layout/framgent_main_0".equals(tag)) {
            return new MainDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for framgent_main is invalid. Received: " + tag);
        }
        case  layoutItemBackground: {
          if ("layout/item_background_0".equals(tag)) {
            return new BackgroundImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_background is invalid. Received: " + tag);
        }
        case  layoutItemDailyWeather: {
          if ("layout/item_daily_weather_0".equals(tag)) {
            return new ForecastRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_weather is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry, because the switch covers all eight indexes and
    // each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once. For a known layout, only the tag of views[0] is
    // checked, and the method still ends in null once that tag is present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverses getDataBinder's tag test: for example, "layout/item_background_0" gives
    // R.layout.item_background. An unknown tag, like a null one, gives 0.
    Integer layoutId = LayoutIdLookup.LAYOUT_IDS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    return BrIdLookup.VARIABLE_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adding this mapper lets the data binding runtime also resolve the layouts and variables that
    // the library's base adapters know about.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdLookup {
    /**
     * The keys are the ids from BindingIds, so a new variable there needs a matching entry here.
     */
    public static final SparseArray<String> VARIABLE_NAMES = new SparseArray<String>(3);
    static {
      VARIABLE_NAMES.put(BindingIds.ID_ALL, "_all");
      VARIABLE_NAMES.put(BindingIds.ID_ITEM, "item");
    }
  }

  public static class LayoutIdLookup {
    /**
     * Keys must match the tag strings tested in getDataBinder exactly. Otherwise getLayoutId
     * returns 0 for a view that getDataBinder would accept.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(8);

    static {
      LAYOUT_IDS.put("layout/fragment_background_0", R.layout.fragment_background);
      LAYOUT_IDS.put("layout/fragment_function_0", R.layout.fragment_function);
      LAYOUT_IDS.put("layout/fragment_notification_0", R.layout.fragment_notification);
      LAYOUT_IDS.put("layout/fragment_prepare_your_day_0", R.layout.fragment_prepare_your_day);
      LAYOUT_IDS.put("layout/fragment_weather_0", R.layout.fragment_weather);
      LAYOUT_IDS.put("layout/framgent_main_0", R.layout.framgent_main);
      LAYOUT_IDS.put("layout/item_background_0", R.layout.item_background);
      LAYOUT_IDS.put("layout/item_daily_weather_0", R.layout.item_daily_weather);
    }
  }
}
