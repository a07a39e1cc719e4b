/*
 * Shows the weather for one saved location, picked by the "current_tab" argument as an index into
 * the location database, with current conditions, hourly and daily lists and a daily chart.
 * initViews, which relies on the binding inflated in onCreateView, resolves the location, wires
 * views and receivers, and loads at once only for tab 0. A load goes refreshWeather, then
 * fetchWeather, which registers loaderListener with the loader shared through MainActivity; the
 * listener fills the shared lists and weatherData and posts messages that messageHandler turns
 * into view updates. Broadcasts trigger refreshes, rebinds or clock updates.
 */
package app.ui.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingUtil;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.DailyWeatherAdapter;
import app.ui.adapter.HourlyWeatherAdapter;
import app.ui.binding.WeatherFragmentBinding;
import app.settings.AppConstants;
import app.settings.AppLog;
import app.common.core.util.IconHelper;
import app.settings.LocationHelper;
import app.settings.NetworkHelper;
import app.settings.PermissionHelper;
import app.settings.PrefsStore;
import app.settings.ThemeHelper;
import app.settings.UnitFormatter;
import app.settings.WeatherAlerts;
import app.db.LocationDbHelper;
import app.weather.store.WeatherDataLoader;
import app.model.chart.ChartPoint;
import app.ui.location.WeatherServiceApi;
import app.weather.model.HourlyDetail;
import app.weather.data.model.CurrentConditions;
import app.weather.model.DailyForecast;
import app.weather.model.DailyForecast2;
import app.weather.model.HourlyForecast;

import com.garvolix.weatherlib.models.LocationModel;
import com.elteren.today.activity.MainActivity;
import com.elteren.today.custom.WrapContentLinearLayoutManager;
import com.elteren.today.custom.chart.DailyChart;
import com.elteren.today.custom.rounerimage.RoundedImageView;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Instant;

/**
 * Besides loaderListener, the fragment acts as the chart listener (onChartDrawn), the swipe
 * refresh listener (onRefresh), the click listener for the three header icons and the callback
 * passed to the loader's setListener; its two details callbacks do nothing.
 */
public class WeatherFragment extends LegacyBaseFragment implements DailyChart.ChartListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, WeatherServiceApi.LoadCallback {
    public static final String TAG = "WeatherFragment";
    /**
     * Inflated in onCreateView and read by nearly every method that updates a view.
     */
    public WeatherFragmentBinding binding;
    public RecyclerView dailyRecycler;
    public RecyclerView hourlyRecycler;
    public HourlyWeatherAdapter hourlyAdapter;
    /**
     * Filled in place by both the hourly and the warning callbacks of loaderListener; the same
     * object is handed to hourlyAdapter and to updateRainInfo.
     */
    public List<HourlyForecast> hourlyItems = new ArrayList<>();
    /**
     * Filled in place by onDailyForecastLoaded with at most seven days; read by dailyAdapter and
     * updateDailyChart.
     */
    public List<DailyForecast2> dailyItems = new ArrayList<>();
    public DailyWeatherAdapter dailyAdapter;
    /**
     * Taken from MainActivity in setupViews; while it is null, refreshWeather and the three header
     * clicks do nothing.
     */
    public WeatherServiceApi weatherLoader;

    /**
     * First read from the database in loadLocation, read again on each fetchWeather, and replaced
     * by the location passed to onCurrentWeatherLoaded.
     */
    public LocationModel location;
    public CurrentConditions weatherData;
    public Dialog noNetworkDialog;
    /**
     * Index into the database's location list; tab 0 alone asks for location permission, loads
     * under the key "home", loads at creation and shows the rain section.
     */
    public int tabIndex = 0;
    public boolean loading;

    private boolean hasWeatherLoader() {
        return weatherLoader != null;
    }

    /**
     * Steps the tab index back once when it is past the end, e.g. index 3 with three stored
     * locations becomes 2; at least one stored location is needed for get to succeed.
     */
    private void loadLocation() {
        List<LocationModel> listLocation = LocationDbHelper.getInstance(getContext()).getAllLocations();
        tabIndex = getArguments().getInt("current_tab", 0);

        if (tabIndex >= listLocation.size()) {
            tabIndex = tabIndex - 1;
        }
        location = LocationDbHelper.getInstance(getContext()).getAllLocations().get(tabIndex);

        AppLog.error("location model            " + tabIndex + " " + location.getName());
    }

    private void setupViews() {
        // The host must be a MainActivity, or this cast throws ClassCastException.
        weatherLoader = ((MainActivity) requireContext()).getWeatherService();
        if (weatherLoader != null) {
            weatherLoader.setListener(this);
        }
        binding.dailyChart.setChartListener(this);
        binding.widgetSettingsIcon.setOnClickListener(this);
        binding.moreHourlyIcon.setOnClickListener(this);
        binding.moreDailyIcon.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshListener(this);

        // Non-light themes get the plain icons and the light theme gets the _dark variants.
        binding.humidityIcon.setImageResource(!ThemeHelper.isLightTheme() ? R.drawable.ic_humi : R.drawable.ic_humi_dark);
        binding.dewPointIcon.setImageResource(!ThemeHelper.isLightTheme() ? R.drawable.ic_dew : R.drawable.ic_dew_dark);
        binding.cloudCoverIcon.setImageResource(!ThemeHelper.isLightTheme() ? R.drawable.ic_cloud : R.drawable.ic_cloud_dark);
        binding.visibilityIcon.setImageResource(!ThemeHelper.isLightTheme() ? R.drawable.ic_visi : R.drawable.ic_visi_dark);
        binding.uvIndexIcon.setImageResource(!ThemeHelper.isLightTheme() ? R.drawable.ic_uv : R.drawable.ic_uv_dark);
        binding.pressureIcon.setImageResource(!ThemeHelper.isLightTheme() ? R.drawable.nt_ic_pre : R.drawable.nt_ic_pre_dark);
        // Places the refresh spinner between _70sdp and _100sdp from the top instead of the
        // default offsets.
        binding.refreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen._70sdp), getResources().getDimensionPixelSize(R.dimen._100sdp));
    }

    private void setupHourlyList() {
        // location must already be set by loadLocation, since its time zone id is read here.
        hourlyAdapter = new HourlyWeatherAdapter(hourlyItems, getContext(), location.getTimeZoneId());
        hourlyRecycler = findViewById(R.id.rv_weather_24h);
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        hourlyRecycler.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list view's own
        // size, so updates skip re-measuring it.
        hourlyRecycler.setHasFixedSize(true);
        hourlyRecycler.setAdapter(hourlyAdapter);
    }

    private void setupDailyList() {
        // Same horizontal setup as the hourly list; onChartDrawn later sets this adapter's item
        // width and icon points from the chart.
        dailyAdapter = new DailyWeatherAdapter(dailyItems, getContext(), location.getTimeZoneId());
        dailyRecycler = findViewById(R.id.rv_weather_7days);
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        dailyRecycler.setLayoutManager(layoutManager);
        dailyRecycler.setHasFixedSize(true);
        dailyRecycler.setAdapter(dailyAdapter);
    }

    /**
     * Both receivers are registered on the context here and unregistered in onDestroy;
     * actionReceiver handles every action added to this filter.
     */
    private void registerReceivers() {
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("action_refresh_home");
        actionFilter.addAction("action_change_value_temperature");
        actionFilter.addAction("action_change_value_temperature_from_main");
        actionFilter.addAction("action_check_respond_setting_network");
        actionFilter.addAction("action_update_ui_warning_coat");
        actionFilter.addAction("action_check_request_permission");
        actionFilter.addAction("action_wifi_connected");
        // Only a home-type location listens for the GPS response, so other tabs never call
        // refreshLocation for it.
        if (location != null && location.getType().equals("home")) {
            actionFilter.addAction("action_respond_turn_on_gps");
        }
        actionFilter.addAction("reload fragment");
        requireContext().registerReceiver(actionReceiver, actionFilter);
        // ACTION_TIME_TICK arrives once a minute and drives the clock in timeTickReceiver.
        requireContext().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    private void loadOnCreate() {
        AppLog.error("xxx onCreate Main LoadWeather " + tabIndex);
        // Other tabs wait for a "reload fragment" broadcast carrying their index, a swipe, or
        // another action handled by actionReceiver.
        if (tabIndex == 0) {
            refreshWeather();
        }
    }

    /**
     * reloadContent uses this to choose between the key "home" and the location key.
     */
    public boolean isHomeLocation() {
        return location.getType().equals("home");
    }

    public void refreshWeather() {
        // Without a loader nothing is fetched and the spinner is left as it is.
        if (!hasWeatherLoader()) return;

        // Tab 0 asks for fine and coarse location with request code 123; the grant and the denial
        // callback both fetch, so weather loads either way, and a true return fetches directly.
        if (tabIndex == 0) {
            boolean granted = PermissionHelper.requestPermissions(123,
                    requireActivity(),
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onPermissionGranted(int requestCode) {
                            fetchWeather();
                        }

                        @Override
                        public void onPermissionDenied(int requestCode) {
                            fetchWeather();
                        }
                    }, true, false,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            if (granted) {
                fetchWeather();
            }
        } else {
            // Other tabs skip the permission request and fetch at once.
            fetchWeather();
        }
    }

    private void fetchWeather() {
        // Re-reading on every fetch replaces any location an earlier onCurrentWeatherLoaded
        // stored.
        location = LocationDbHelper.getInstance(getContext()).getAllLocations().get(tabIndex);
        AppLog.error("currentTab " + location.getName() + "___" + location.getLocationKey());
        if (NetworkHelper.isNetworkAvailable(requireContext())) {
            // loading stays true until messageHandler handles the current-weather message.
            loading = true;
            if (tabIndex == 0) {
                binding.refreshLayout.setRefreshing(true);
                // Tab 0 registers its listener under "home" and hands the loader a new
                // LocationHelper; unlike other tabs it does not call loadLocation here.
                LocationHelper mLocationHelper = new LocationHelper(getActivity(), getContext());
                weatherLoader.addLoadListener(loaderListener, "home");
                weatherLoader.setLocationHelper(mLocationHelper);
            } else {
                if (weatherLoader != null) {
                    // The location gets its tab index before loading, and the listener is keyed by
                    // the location key, the same key reloadContent passes to reload.
                    location.setIndex(tabIndex);
                    binding.refreshLayout.setRefreshing(true);
                    weatherLoader.addLoadListener(loaderListener, location.getLocationKey());
                    weatherLoader.loadLocation(location);
                }
            }
        } else {
            // Offline: the spinner stops and a dialog appears whose first handler does nothing and
            // whose second finishes the activity; it is kept so action_wifi_connected can dismiss
            // it and retry.
            binding.refreshLayout.setRefreshing(false);
            noNetworkDialog = NetworkHelper.showNoNetworkDialog(getActivity(),
                    (dialogInterface, i) -> {
                    },
                    (dialogInterface, i) -> requireActivity().finish());
            if (noNetworkDialog != null) {
                noNetworkDialog.show();
            }
        }
    }

    /**
     * Each callback only updates fields and posts a message, and messageHandler does the view
     * work. The message codes are AppConstants.MiscValues, as are its cases.
     */
    public WeatherServiceApi.LoadListener loaderListener = new WeatherServiceApi.LoadListener() {
        @Override
        public void onHourlyForecastLoaded(List<HourlyForecast> data, LocationModel location) {
            hourlyItems.clear();
            hourlyItems.addAll(data);
            messageHandler.sendEmptyMessage(AppConstants.MiscValues.MSG_HOURLY_FORECAST_LOADED);
        }

        @Override
        public void onDailyForecastLoaded(List<DailyForecast2> data, LocationModel location) {
            // The list is replaced only with at least seven entries and keeps the first seven,
            // e.g. ten days give days 0 to 6; with fewer the old list stays, yet the message is
            // still posted and the views redraw unchanged data.
            if (data.size() >= 7) {
                dailyItems.clear();
                for (int i = 0; i < 7; i++) {
                    dailyItems.add(data.get(i));
                }
            }
            messageHandler.sendEmptyMessage(AppConstants.MiscValues.MSG_DAILY_FORECAST_LOADED);
        }

        @Override
        public void onCurrentWeatherLoaded(CurrentConditions currentWeather, LocationModel location) {
            firstLoad = false;
            // The loaded location replaces the fragment's own, so bindWeather uses its time zone.
            // weatherData is set before posting, so this message binds the new data.
            WeatherFragment.this.location = location;
            weatherData = currentWeather;
            // WeatherService is started again on every current-weather load, not only the first.
            startWeatherService();
            messageHandler.sendEmptyMessage(AppConstants.MiscValues.MSG_CURRENT_WEATHER_LOADED);
        }

        @Override
        public void onWarningForecastLoaded(List<HourlyForecast> listHourly) {
            // This also replaces the list behind the hourly adapter. Only this message re-evaluates the
            // rain section from it.
            hourlyItems.clear();
            hourlyItems.addAll(listHourly);
            messageHandler.sendEmptyMessage(AppConstants.MiscValues.MSG_WARNING_FORECAST_LOADED);
        }
    };

    public boolean firstLoad = true;

    /**
     * Starts WeatherService with the action "action_start_service"; the SDK check is true from API
     * 26 upward.
     */
    private void startWeatherService() {
        Intent serviceIntent;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // From Android O a start while the app is in the background must be a foreground one,
            // which the service makes only while its notification is shown.
            serviceIntent = new Intent(requireContext(), WeatherService.class).setAction("action_start_service");
            // The notification preference defaults to true, so with no stored value the foreground
            // start is used.
            if (PrefsStore.getInstance().getValueWithDefault("data_is_show_notification", Boolean.class, true)) {
                requireContext().startForegroundService(serviceIntent);
            } else {
                requireContext().startService(serviceIntent);
            }
        } else {
            serviceIntent = new Intent(requireContext(), WeatherService.class).setAction("action_start_service");
            requireContext().startService(serviceIntent);
        }
    }

    /**
     * The view checks skip view work when a message arrives while the fragment has no view: after
     * it is detached, or while another screen replaces home.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case AppConstants.MiscValues.MSG_HOURLY_FORECAST_LOADED:
                    if (getView() != null) {
                        // The hourly and daily messages both rebuild the daily chart through updateDailyChart.
                        hourlyAdapter.notifyDataSetChanged();
                        updateDailyChart();
                    }
                    break;
                case AppConstants.MiscValues.MSG_DAILY_FORECAST_LOADED:
                    if (getView() != null) {
                        dailyAdapter.notifyDataSetChanged();
                        updateDailyChart();
                    }
                    break;
                case AppConstants.MiscValues.MSG_CURRENT_WEATHER_LOADED:
                    if (getView() != null) {
                        // Only this message stops the spinner and clears loading, so hourly or
                        // daily messages alone leave the spinner running.
                        bindWeather(weatherData, location);
                        binding.refreshLayout.setRefreshing(false);
                        loading = false;
                    }
                    break;
                case AppConstants.MiscValues.MSG_WARNING_FORECAST_LOADED:
                    // Rain reminders are shown only on tab 0, as in action_update_ui_warning_coat.
                    if (getView() != null && tabIndex == 0) {
                        updateRainInfo(hourlyItems);
                    }
                    break;
            }
        }
    };

    /**
     * Refreshes clock and date each minute, but only for a home-type location; other tabs keep the
     * time from their last bindWeather.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            switch (intent.getAction()) {
                case Intent.ACTION_TIME_TICK:
                    if (location != null && location.getType().equals("home")) {
                        // Epoch seconds come from millis / 1000; time format 1 gives 24-hour
                        // "HH:mm" and any other value 12-hour "hh:mm a", e.g. 14:05 shows as 14:05
                        // or 02:05 PM.
                        binding.timeText.setText(WeatherDataLoader.formatTime(location.timeZoneId, Instant.now().getMillis() / 1000, UnitFormatter.getTimeFormat() == 1 ? "HH:mm" : "hh:mm a"));
                        binding.dateText.setText(WeatherDataLoader.formatTime(location.timeZoneId, Instant.now().getMillis() / 1000, "E- MMMM dd"));
                    }
                    break;
            }
        }
    };

    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;

            switch (intent.getAction()) {
                case "action_change_value_temperature":
                    // The temperature-change actions only rebind the page whose tabIndex equals
                    // the stored "current_tab_weather" (default 0); other pages return untouched.
                    if (location.getType() != null) {
                        if (PrefsStore.getInstance().getValueWithDefault("current_tab_weather", Integer.class, 0) != tabIndex)
                            return;
                        reloadContent();
                    }
                    break;
                case "action_refresh_home":
                    // Only a home-type location refreshes on action_refresh_home.
                    if (location.getType().equals("home")) {
                        WeatherFragment.this.refreshWeather();
                    }
                    break;
                case "action_change_value_temperature_from_main":
                    if (location.getType() != null) {
                        if (PrefsStore.getInstance().getValueWithDefault("current_tab_weather", Integer.class, 0) != tabIndex)
                            return;
                        reloadContent();
                    }
                    break;
                case "action_check_respond_setting_network":

                    if (location.getType() != null) {
                        // Same page check as the temperature actions, but a matching page runs a
                        // full refreshWeather.
                        if (PrefsStore.getInstance().getValueWithDefault("current_tab_weather", Integer.class, 0) != tabIndex)
                            return;
                        refreshWeather();
                    }
                    break;
                case "action_check_request_permission":
                    // Only tab 0 retries after a permission response, since only it asks for
                    // permission.
                    if (tabIndex == 0) {
                        refreshWeather();
                    }
                    break;
                case "action_update_ui_warning_coat":
                    // Needs hourly data already loaded, and acts on tab 0 only.
                    if (hourlyItems != null && hourlyItems.size() > 0) {
                        if (tabIndex == 0) {
                            updateRainInfo(hourlyItems);
                        }
                    }
                    break;
                case "action_respond_turn_on_gps":
                    if (weatherLoader != null) {
                        weatherLoader.refreshLocation();
                    }
                    break;
                case "reload fragment":
                    int currentTab = intent.getIntExtra("current_tab", 0);
                    AppLog.error("xxx onPageSelected reload fragment " + currentTab);
                    // The page whose index matches shows the spinner and refreshes after 500 ms
                    // through a new Handler on this thread; every other page stops its spinner.
                    if (currentTab == tabIndex) {
                        binding.refreshLayout.setRefreshing(true);
                        new Handler().postDelayed(() -> refreshWeather(), 500);
                    } else {
                        binding.refreshLayout.setRefreshing(false);
                    }
                    break;
                case "action_wifi_connected":
                    // Retries only on the current page and only while the no-network dialog from
                    // fetchWeather is showing.
                    if (tabIndex == PrefsStore.getInstance().getValueWithDefault("current_tab_weather", Integer.class, 0)) {
                        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
                            AppLog.error("request connect wifi auto update");
                            noNetworkDialog.dismiss();
                            refreshWeather();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Swipe-to-refresh takes the same path as the broadcasts, including the tab 0 permission
     * request.
     */
    @Override
    public void onRefresh() {
        AppLog.error("xxx onRefresh");
        refreshWeather();
    }

    // Picks the background image for a weather icon code.
    private void setBackgroundForCode(RoundedImageView imageView, int code) {
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 30:
                imageView.setImageResource(R.drawable.bg_sunny);
                break;
            case 6:
            case 7:
            case 8:
            case 11:
            case 31:
            case 32:
                imageView.setImageResource(R.drawable.bg_cloudy);
                break;
            case 12:
            case 13:
            case 14:
            case 18:
                imageView.setImageResource(R.drawable.bg_rain);
                break;
            case 15:
            case 16:
            case 17:
                imageView.setImageResource(R.drawable.bg_thunder);
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                imageView.setImageResource(R.drawable.bg_snow);
                break;
            case 33:
            case 34:
            case 35:
                imageView.setImageResource(R.drawable.nt_bg_sunny);
                break;
            case 39:
            case 40:
                imageView.setImageResource(R.drawable.nt_bg_rain);
                break;
            case 41:
            case 42:
                imageView.setImageResource(R.drawable.nt_bg_thunder);
                break;
            case 43:
            case 44:
            case 38:
                imageView.setImageResource(R.drawable.nt_bg_cloudy);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDailyDetailsLoaded(List<DailyForecast> dailyDetails) {

    }

    @Override
    public void onHourlyDetailsLoaded(List<HourlyDetail> hourlyDetails) {

    }

    /**
     * Rebinds the cached current weather, chart and hourly list with the current settings, then
     * asks the loader to reload under "home" or the location key; before the first current-weather
     * load it does nothing.
     */
    private void reloadContent() {
        if (weatherData != null && location != null) {
            bindWeather(weatherData, location);
            updateDailyChart();
            hourlyAdapter.notifyDataSetChanged();
            weatherLoader.reload(isHomeLocation() ? "home" : location.getLocationKey());
        }
    }

    /**
     * Four WeatherAlerts checks over the hourly list decide each reminder; when the
     * prepare-your-day setting is off the whole section is hidden.
     */
    private void updateRainInfo(List<HourlyForecast> listHourlyForecasts) {
        boolean isRain = WeatherAlerts.shouldNotifyUmbrella(listHourlyForecasts);
        boolean isCold = WeatherAlerts.shouldNotifyCoat(listHourlyForecasts);
        boolean isHot = WeatherAlerts.shouldNotifyHighTemperature(listHourlyForecasts);
        boolean isLowTemperature = WeatherAlerts.shouldNotifyLowTemperature(listHourlyForecasts);

        if (WeatherAlerts.isShowPrepareYourDay()) {
            binding.prepareYourDayLayout.setVisibility(WeatherAlerts.isShowPrepareYourDay() && WeatherAlerts.isNotifyUmbrella() || WeatherAlerts.isNotifyCoat() || WeatherAlerts.isNotifyHighTemperature() || WeatherAlerts.isNotifyLowTemperature() ? View.VISIBLE : View.GONE);
            // Shown when at least one of the four checks is true, e.g. rain alone shows the
            // section with the umbrella text, probability text and rain icon.
            binding.prepareYourDayLayout.setVisibility(isRain || isCold || isHot || isLowTemperature ? View.VISIBLE : View.GONE);

            binding.notifyUmbrellaText.setVisibility(isRain ? View.VISIBLE : View.GONE);
            binding.notifyCoatText.setVisibility(isCold ? View.VISIBLE : View.GONE);
            binding.notifyHighTemperatureText.setVisibility(isHot ? View.VISIBLE : View.GONE);
            binding.notifyLowTemperatureText.setVisibility(isLowTemperature ? View.VISIBLE : View.GONE);
            binding.rainProbabilityText.setVisibility(isRain ? View.VISIBLE : View.GONE);
            // The text is the rain_probability string, a space, the list's maximum precipitation
            // and "%", e.g. "... 80%"; it is set even while hidden.
            binding.rainProbabilityText.setText(getString(R.string.rain_probability) + " " + WeatherAlerts.getMaxPrecipitation(listHourlyForecasts) + "%");
            binding.rainIcon.setVisibility(isRain ? View.VISIBLE : View.GONE);
            binding.coatIcon.setVisibility(isCold ? View.VISIBLE : View.GONE);
        } else {
            AppLog.error("WeatherFragment222222222 ");
            binding.prepareYourDayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        loadLocation();

        setupViews();

        setupHourlyList();

        setupDailyList();

        registerReceivers();

        loadOnCreate();
    }

    /**
     * Fills the current-conditions views from the given data; clock and date use the location's
     * time zone, the same text timeTickReceiver later refreshes.
     */
    private void bindWeather(CurrentConditions current, LocationModel location) {
        binding.temperatureUnitText.setText(UnitFormatter.getTemperatureUnit(getContext()));
        binding.temperatureText.setText(UnitFormatter.formatTemperatureDegree(current.temperature, getContext()));
        binding.feelsLikeText.setText(UnitFormatter.formatTemperatureDegree(current.realFeelTemperature, getContext()));
        binding.weatherText.setText(current.summary);
        binding.weatherIcon.setImageResource(IconHelper.getIconResource(getContext(), current.icon, true, ThemeHelper.isLightTheme()));
        binding.humidityText.setText(current.humidity + "%");
        binding.dewPointText.setText(UnitFormatter.formatTemperatureDegree(current.dewPoint, getContext()));
        binding.cloudCoverText.setText(current.cloudCover + "%");
        binding.visibilityText.setText(UnitFormatter.formatDistance(current.visibility));
        binding.uvIndexText.setText(current.uvIndex + "");
        binding.precipitationText.setText(UnitFormatter.formatPrecipitation(current.precipitation));
        binding.timeText.setText(WeatherDataLoader.formatTime(location.timeZoneId, Instant.now().getMillis() / 1000, UnitFormatter.getTimeFormat() == 1 ? "HH:mm" : "hh:mm a"));
        binding.dateText.setText(WeatherDataLoader.formatTime(location.timeZoneId, Instant.now().getMillis() / 1000, "E- MMMM dd"));
        binding.pressureText.setText(UnitFormatter.formatPressure(current));
        // The wind line is the wind_speed text, the direction, the msg_at text and the formatted
        // speed, separated by spaces.
        binding.windText.setText(getString(R.string.wind_speed) + " " + current.windDirection + " " + getString(R.string.msg_at) + " " + UnitFormatter.formatSpeed(current.windSpeed, true));
        RoundedImageView imageView = findViewById(R.id.iv_bg);
        // Reset to bg_cloudy first, so an icon code with no case in setBackgroundForCode does not
        // keep the previous background.
        imageView.setImageResource(R.drawable.bg_cloudy);
        setBackgroundForCode(imageView, current.icon);
    }

    /**
     * Stores the location under "data_location_model" and the tab position under "current_tab";
     * loadLocation reads only the position and takes the location from the database by that index.
     */
    public static WeatherFragment newInstance(LocationModel location, int position) {
        Bundle args = new Bundle();
        args.putParcelable("data_location_model", location);
        args.putInt("current_tab", position);
        WeatherFragment fragment = new WeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rgb:
                if (hasWeatherLoader()) {
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container, WidgetSettingsFragment.newInstance()).addToBackStack(null).commit();
                    ((MainActivity) requireActivity()).showInterstitialAd(true);
                }
                break;
            case R.id.iv_more_hourly:
                if (hasWeatherLoader()) {
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container,
                                    Next24HoursFragment.newInstance(!location.getType().equals("home") ? location.getLocationKey() : "home", location.getTimeZoneId()))
                            .addToBackStack(null).commit();
                    ((MainActivity) requireActivity()).showInterstitialAd(true);
                }
                break;
            case R.id.iv_more_daily:
                if (hasWeatherLoader()) {
                    requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container,
                                    Next7DaysFragment.newInstance(!location.getType().equals("home") ? location.getLocationKey() : "home", location.timeZoneId))
                            .addToBackStack(null).commit();
                    ((MainActivity) requireActivity()).showInterstitialAd(true);
                }
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weather, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // An exception from unregistering, such as for a receiver that was never registered, is
        // printed so that super.onDestroy still runs.
        try {
            requireContext().unregisterReceiver(timeTickReceiver);
            requireContext().unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onChartDrawn() {
        dailyAdapter.setItemWidth(binding.dailyChart.getDistance2Cols());
        dailyAdapter.updatePoints(binding.dailyChart.getListIconCoords());
        dailyAdapter.notifyDataSetChanged();
    }

    // Builds the daily chart points from the daily forecasts.
    public void updateDailyChart() {
        // With "is_temperature_f" true (the default) values pass unchanged. Otherwise they become
        // value × 1.8, truncated, plus 32. For example, 21.5 gives 38.7, then 38, then 70. A
        // missing value (-999) is never converted.
        Boolean isCel = PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, true);
        ArrayList<ChartPoint> points = new ArrayList<>();
        points.clear();
        for (int i = 0; i < dailyItems.size(); i++) {
            DailyForecast2 f = dailyItems.get(i);
            int high = 0;
            if (isCel || f.temperatureMax == -999) {
                high = (int) f.temperatureMax;
            } else {
                high = (int) (f.temperatureMax * 1.8) + 32;
            }
            int low = 0;
            if (isCel || f.temperatureMin == -999) {
                low = (int) f.temperatureMin;
            } else {
                low = (int) (f.temperatureMin * 1.8) + 32;
            }
            // -999 marks a missing value
            if (high == -999) {
                if (low == -999) {
                    high = 0;
                    low = 0;
                } else {
                    high = low;
                }
            } else {
                if (low == -999) {
                    low = high;
                }
            }
            // The x index is the list position, 0 to 6.
            points.add(new ChartPoint(i, high, low, f.icon));
        }
        // The screen width in pixels comes from the activity's display metrics and goes to
        // setData; without an activity or context the chart keeps its old data.
        if (getActivity() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            if (binding.dailyChart != null && getContext() != null) {
                binding.dailyChart.setData(points, width);
            }
        }
    }
}
