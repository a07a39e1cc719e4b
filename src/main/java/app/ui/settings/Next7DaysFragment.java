/*
 * Shows up to seven daily forecasts for the location key passed in the fragment arguments, reusing
 * the hourly-detail layout. initViews builds the adapter over the forecasts list, styles the
 * toolbar by theme and finds MainActivity's weather service. If a service is present, it registers
 * itself as listener and then requests daily details. onDailyDetailsLoaded copies at most seven
 * results into the shared list, and the hourly callback is ignored.
 */
package app.ui.settings;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AdBannerBuilder;
import app.ui.adapter.DailyForecastAdapter;
import app.settings.ThemeHelper;
import app.ui.location.WeatherServiceApi;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyDetail;

import com.elteren.today.activity.MainActivity;
import com.elteren.today.helper.MyApplication;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.List;

public class Next7DaysFragment extends BaseFragment implements WeatherServiceApi.LoadCallback {

    public Toolbar toolbar;
    public RecyclerView hourlyList;
    public DailyForecastAdapter adapter;
    public List<DailyForecast> forecasts = new ArrayList<>();

    public String locationKey = null;
    public String timeZone = null;

    /**
     * The utcOffset value is stored under extra_time_zone, and initViews reads it back as timeZone
     * for the adapter.
     */
    public static Next7DaysFragment newInstance(String key, String utcOffset) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_location_key", key);
        bundle.putString("extra_time_zone", utcOffset);
        Next7DaysFragment fragment = new Next7DaysFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadBannerAd() {
        // Loads a banner only when MyApplication.initialized is false.
        if (!MyApplication.initialized) {
            FrameLayout adBannerView = findViewById(R.id.fl_ad_banner);
            AdBannerBuilder.with(requireActivity(), adBannerView)
                    .setAdUnitId(getString(R.string.admod_banner_id))
                    .load();
        }
    }

    @Override
    public int getLayoutId() {
        // initViews depends on the rv_hourly_list, toolbar and fl_ad_banner ids that this layout
        // provides.
        return R.layout.fragment_hourly_detail;
    }

    @Override
    public void initViews() {
        locationKey = getArguments().getString("extra_location_key");
        timeZone = getArguments().getString("extra_time_zone");
        // The adapter keeps this forecasts list, which onDailyDetailsLoaded edits in place.
        adapter = new DailyForecastAdapter(forecasts, requireContext(), timeZone);
        hourlyList = findViewById(R.id.rv_hourly_list);
        hourlyList.setLayoutManager(new LinearLayoutManager(requireContext()));
        hourlyList.setHasFixedSize(true);
        hourlyList.setAdapter(adapter);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> requireActivity().getSupportFragmentManager().popBackStack());

        toolbar.setTitle(getString(R.string.next_7_days));
        toolbar.setTitleTextColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_black) :
                getResources().getColor(R.color.color_white));
        toolbar.setBackgroundColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_white) :
                getResources().getColor(R.color.color_black));
        // Both casts must hold: the host must be MainActivity and its service a WeatherService,
        // otherwise a ClassCastException is thrown.
        weatherService = (WeatherService) ((MainActivity) requireContext()).getWeatherService();
        if (weatherService != null) {
            // The listener is set before the request, so the reply reaches onDailyDetailsLoaded.
            weatherService.setListener(this);
            weatherService.onDailyDetailsReady(locationKey);
        }
        loadBannerAd();
    }

    public WeatherService weatherService;

    @Override
    public void onDailyDetailsLoaded(List<DailyForecast> forecasts) {
        // Clearing first makes a repeated callback replace the rows instead of appending. For
        // example, two callbacks of 10 entries each leave 7 rows, not 14.
        this.forecasts.clear();
        // Only the first seven entries are shown
        for (int i = 0; i < 7 && i < forecasts.size(); i++) {
            // A shorter input shows all its entries. Entries after the seventh are dropped.
            this.forecasts.add(forecasts.get(i));
        }
        // Called after the copy so the list redraws with the trimmed entries.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHourlyDetailsLoaded(List<HourlyDetail> hourlyDetails) {

    }

}
