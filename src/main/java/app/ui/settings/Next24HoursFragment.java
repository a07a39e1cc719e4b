/*
 * Shows a list of hourly weather details for the location key passed in the fragment arguments.
 * initViews reads the arguments, registers the fragment as the listener of MainActivity's weather
 * service and builds the list over hourlyDetails. It then colours the toolbar by theme, asks the
 * service for hourly details and may load a banner ad. The service answers through
 * onHourlyDetailsLoaded, which refills the list the adapter already holds, and onDestroy removes
 * the listener. The daily callback and onClick do nothing.
 */
package app.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AdBannerBuilder;
import app.ui.adapter.HourlyDetailAdapter;
import app.settings.ThemeHelper;
import app.ui.location.WeatherServiceApi;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyDetail;

import com.elteren.today.activity.MainActivity;
import com.elteren.today.helper.MyApplication;
import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.List;

public class Next24HoursFragment extends BaseFragment implements View.OnClickListener, WeatherServiceApi.LoadCallback {

    public Toolbar toolbar;
    public RecyclerView hourlyList;
    public HourlyDetailAdapter adapter;
    public List<HourlyDetail> hourlyDetails = new ArrayList<>();

    /**
     * Both stay null until initViews reads them from the arguments.
     */
    public String locationKey = null;
    public String utcOffset = null;

    /**
     * Shows this screen over MainActivity's main container, as the home page's "more hourly" does.
     */
    public static void start(Activity activity, String locationKey) {
        ((MainActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, newInstance(locationKey, null))
                .addToBackStack(null).commit();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The bundle keys must match the ones initViews reads. start passes null for utcOffset, so the
     * adapter then gets a null offset.
     */
    public static Next24HoursFragment newInstance(String key, String utcOffset) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_location_key", key);
        bundle.putString("extra_utc", utcOffset);
        Next24HoursFragment fragment = new Next24HoursFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The banner is built only while MyApplication.initialized is false. Otherwise the
     * fl_ad_banner frame is left as the layout defines it.
     */
    private void loadBannerAd() {
        if (!MyApplication.initialized) {
            FrameLayout adBannerView = findViewById(R.id.fl_ad_banner);
            AdBannerBuilder.with(requireActivity(), adBannerView)
                    .setAdUnitId(getString(R.string.admod_banner_id))
                    .load();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hourly_detail;
    }

    @Override
    public void initViews() {


        // getArguments() is non-null only when the fragment was made through newInstance, which
        // always sets a bundle.
        locationKey = getArguments().getString("extra_location_key");
        utcOffset = getArguments().getString("extra_utc");
        // The cast assumes the host is MainActivity. The listener is registered before
        // onHourlyDetailsReady, so onHourlyDetailsLoaded reaches this fragment.
        weatherLoader = ((MainActivity) requireContext()).getWeatherService();
        weatherLoader.setListener(this);
        // The adapter holds this same hourlyDetails list, so refreshes must edit it in place
        // rather than assign a new list.
        adapter = new HourlyDetailAdapter(hourlyDetails, requireContext(), utcOffset);
        hourlyList = findViewById(R.id.rv_hourly_list);
        hourlyList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Tells the RecyclerView that changes in adapter content do not resize the list view
        // itself.
        hourlyList.setHasFixedSize(true);
        hourlyList.setAdapter(adapter);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.next_24_hours));
        toolbar.setNavigationOnClickListener(this);
        // Pressing the navigation icon pops the back stack, which removes this screen after start
        // added it with addToBackStack.
        toolbar.setNavigationOnClickListener(view -> ((MainActivity) requireContext()).getSupportFragmentManager().popBackStack());

        // In a light theme the title is black on a white bar. Otherwise it is white on a black
        // bar.
        toolbar.setTitleTextColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_black) :
                getResources().getColor(R.color.color_white));
        toolbar.setBackgroundColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_white) :
                getResources().getColor(R.color.color_black));
        // The request goes out only after the adapter exists, because onHourlyDetailsLoaded calls
        // adapter.notifyDataSetChanged.
        if (weatherLoader != null) {
            weatherLoader.onHourlyDetailsReady(locationKey);
        }
        loadBannerAd();
    }

    @Override
    public void onDailyDetailsLoaded(List<DailyForecast> forecasts) {

    }

    /**
     * Set in initViews and read again in onDestroy to unregister the listener.
     */
    public WeatherServiceApi weatherLoader;

    @Override
    public void onDestroy() {
        // The service outlives this screen, so it is not left holding it as its listener.
        if (weatherLoader != null) {
            weatherLoader.setListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onHourlyDetailsLoaded(List<HourlyDetail> forecasts) {
        // Clearing and then refilling keeps the adapter's list reference. notifyDataSetChanged
        // then redraws every row, because no finer change is reported.
        hourlyDetails.clear();
        hourlyDetails.addAll(forecasts);
        adapter.notifyDataSetChanged();
    }

}
