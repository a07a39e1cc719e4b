/*
 * Keeps a foreground weather notification and a set of home-screen widgets up to date, and loads
 * weather for locations on behalf of bound clients. A minute-tick broadcast drives scheduleUpdate,
 * which either just repaints or, once the chosen interval has passed, calls autoReload; autoReload
 * marks widgets as loading and, after a short delay, starts location updates. A device fix, or an
 * IP-based position when no fix is available, is resolved through LocationLookup as the "home"
 * model and passed to loadLocation. loadLocation registers a per-type WeatherListener and starts
 * the requests. Its callbacks cache results in the maps, forward them to the registered
 * LoadListener and ForecastCallback, and refresh widgets and the notification. Clients reach the
 * same instance through LocalBinder and can replay cached data with reload.
 */
package com.elteren.today.service;

import androidx.annotation.Nullable;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.db.LocationDbHelper;
import app.settings.AppLog;
import app.settings.LocationHelper;
import app.settings.NetworkHelper;
import app.settings.PrefsStore;
import app.settings.WeatherAlerts;
import app.settings.WeatherNotification;
import app.ui.location.WeatherServiceApi;
import app.weather.store.WeatherDataLoader;
import app.weather.data.events.LocationEvents;
import app.weather.data.events.WeatherListener;
import app.weather.model.HourlyDetail;
import app.weather.data.model.CurrentConditions;
import app.weather.model.DailyForecast;
import app.weather.model.DailyForecast2;
import app.weather.model.HourlyForecast;
import app.weather.data.requests.HourlyForecastParser;
import app.weather.data.requests.LocationLookup;
import app.weather.data.requests.LocationStore;
import app.weather.data.requests.ModelRefresher;

import com.garvolix.weatherlib.models.LocationModel;
import com.elteren.today.widget.BaseWidget;
import com.elteren.today.widget.WeatherWidget4x1;
import com.elteren.today.widget.WeatherWidget4x2;
import com.elteren.today.widget.WeatherWidget4x4;
import com.elteren.today.widget.WeatherWidgetDaily4x1;
import com.elteren.today.widget.WeatherWidgetHourly4x1;
import com.elteren.today.widget.WidgetBg14x2;
import com.elteren.today.widget.WidgetBg4x2;
import com.weather.today.forecast.local.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started commands and bound clients share this one instance; models, currents, hourlies and
 * listeners are keyed by location type, while the detail maps and dailyForecasts use "home" for
 * the home model and the location key for any other model.
 */
public class WeatherService extends Service implements WeatherServiceApi {
    public static final String TAG = "WeatherService";

    /**
     * Every call to startForeground passes this same id, so each update replaces the ongoing
     * notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 123;
    public LoadCallback listener;
    public LoadListener widgetListener;
    public ForecastCallback callback;

    public static final float MIN_DISTANCE_METERS = 10;
    public LocationHelper locationHelper;
    public int status = 0;
    /**
     * Filled by the listener's onHourlyDetails and read back by onHourlyDetailsReady; a key with
     * nothing cached yields null.
     */
    public Map<String, List<HourlyDetail>> hourlyDetails =
            new HashMap<String, List<HourlyDetail>>();
    public Map<String, List<DailyForecast>> dailyDetails =
            new HashMap<String, List<DailyForecast>>();
    public Map<String, List<DailyForecast2>> dailyForecasts =
            new HashMap<String, List<DailyForecast2>>();
    /**
     * Holds one LoadListener per key; addLoadListener overwrites any earlier listener stored under
     * the same key.
     */
    public Map<String, LoadListener> listeners = new HashMap<String, LoadListener>();
    // Last data per listener key, re-delivered by reload.
    public Map<String, LocationModel> models = new HashMap<String, LocationModel>();
    public Map<String, CurrentConditions> currents = new HashMap<String, CurrentConditions>();
    public Map<String, List<HourlyForecast>> hourlies = new HashMap<String, List<HourlyForecast>>();
    /**
     * Milliseconds autoReload waits after broadcasting the loading state before it asks for a
     * location.
     */
    public static final int DELAY_MS = 1000;
    /**
     * The filter also admits timezone and clock-change broadcasts, but they match no case here, so
     * only the minute tick schedules work.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            switch (intent.getAction()) {
                case Intent.ACTION_TIME_TICK:
                    scheduleUpdate();
                    break;
            }
        }
    };


    public String homeName = null;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Each bind gets a new LocalBinder, but every binder hands back this same service.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.errorWithTag(TAG, " onCreate Weather Sevice");
        // Registration here is paired with unregisterReceiver in onDestroy; Android throws
        // IllegalArgumentException when a receiver that was never registered is unregistered.
        registerTimeReceiver();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(timeTickReceiver);
        super.onDestroy();
    }

    /**
     * START_STICKY lets the system recreate the service after it is killed, and such a restart may
     * deliver a null intent, which the guard below ignores.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.error("xxx onStartCommand");
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "action_change_notification":
                    updateNotification();
                    break;
                case "action_start_service_reboot":
                    AppLog.error("xxx reboot: actionnnnnnnnnnnnn");
                    updateNotification();
                    // A fetch is started only when either the cached current conditions or the
                    // hourly forecast is missing; offline, the service drops its foreground
                    // notification instead.
                    if (WeatherDataLoader.loadCurrentConditions(getApplicationContext()) == null
                            || WeatherDataLoader.loadHourlyForecasts(getApplicationContext()) == null) {
                        AppLog.error("xxx data not loaded");
                        if (NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                            startLocationUpdates(true);
                        } else {
                            stopForegroundNotification();
                        }
                    }

                    break;
                case "action_reload_widget":
                    autoReload(false);
                    break;
                case "action_start_service":
                    updateNotification();
                    break;
                case "extra_prepare_your_day":
                    AppLog.error("111 extra prepare your day");
                    // Posted with id 0, not NOTIFICATION_ID, so it appears beside the ongoing
                    // weather notification rather than replacing it.
                    Notification notification = WeatherNotification.buildPrepareNotification(getApplicationContext());
                    NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mgr.notify(0, notification);
                    break;
                case "action_reload_notification":
                    if (NetworkHelper.isNetworkAvailable(getApplicationContext())) {
                        // The shared widget loading flag is raised here and lowered by
                        // updateAllWidgets(false) once current conditions arrive in loadLocation's
                        // listener.
                        BaseWidget.isLoading = true;
                        updateNotification();
                        startLocationUpdates(true);
                    } else {
                        Toast.makeText(this, getApplicationContext().getString(R.string.network_not_found), Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
        return START_STICKY;
    }

    /**
     * isAutoReload separates timer-driven reloads (true) from user requests (false). Only a user
     * request shows the offline toast, and the flag is passed on to decide whether location
     * resolution is marked pending.
     */
    private void autoReload(boolean isAutoReload) {
        AppLog.error("auto reload ");
        if (NetworkHelper.isNetworkAvailable(getApplicationContext())) {
            AppLog.error("auto reload 1111111111");
            updateAllWidgets(true);
            updateDailyWidget();
            updateHourlyWidget();
            // A Handler created without a looper binds to the calling thread's looper, here the
            // main thread on which service callbacks and receivers run.
            Handler handler = new Handler();
            handler.postDelayed(() -> startLocationUpdates(isAutoReload), DELAY_MS);

        } else {
            AppLog.error("auto reload 222222222");
            if (!isAutoReload) {
                Toast.makeText(this, getString(R.string.network_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startLocationUpdates(boolean isAutoReload) {
        // The first call creates the helper and always marks resolution pending. Later calls do
        // that only for automatic reloads. In both paths the listener is attached before updates
        // start, so a helper without the permission can report it at once.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(null, this);
            locationHelper.setResolutionPending(true);
            locationHelper.setListener(locationListener);
            locationHelper.startLocationUpdates();
            AppLog.error("auto reload 3333333333");
        } else {
            AppLog.error("gps is on");
            AppLog.error("auto reload 444444444444");
            if (isAutoReload) {
                locationHelper.setResolutionPending(true);
            }
            locationHelper.setListener(locationListener);
            locationHelper.startLocationUpdates();
        }
    }

    /**
     * A device fix becomes a "home" model that LocationLookup resolves. A found location gets
     * index 0 and is loaded. A failed lookup does nothing, so no weather is fetched for that fix.
     * When no fix is available the IP lookup is tried instead.
     */
    public LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {

        @Override
        public void onLocationUpdate(Location location) {
            LocationModel model = new LocationModel();
            model.setLatitude(location.getLatitude());
            model.setLongitude(location.getLongitude());
            model.setType("home");

            LocationLookup.lookup(getApplicationContext(), model, new LocationLookup.LocationLookupCallback() {

                @Override
                public void onLookupFailed() {
                }

                @Override
                public void onLocationFound(LocationModel model) {
                    model.setIndex(0);
                    loadLocation(model);
                }
            });
        }

        @Override
        public void onLocationUnavailable() {
            requestLocationFromIp();
        }
    };


    /**
     * Sets the static loading flag before broadcasting, so the five providers see the new value
     * when they redraw; the daily and hourly widgets are refreshed by their own methods.
     */
    private void updateAllWidgets(boolean isLoading) {
        BaseWidget.isLoading = isLoading;

        sendWidgetUpdate(WeatherWidget4x1.class);
        sendWidgetUpdate(WeatherWidget4x2.class);
        sendWidgetUpdate(WidgetBg4x2.class);
        sendWidgetUpdate(WidgetBg14x2.class);
        sendWidgetUpdate(WeatherWidget4x4.class);
    }

    /**
     * Runs on every minute tick. Example: index 1 selects 60 minutes; with a stored last update of
     * 1000 and a current minute of 1075, t is 75, so 1075 is stored and a full reload runs; at
     * minute 1030, t is 30 and only a repaint happens.
     */
    private void scheduleUpdate() {
        // Update intervals in minutes, indexed by the "time_to_update" preference
        int minutes[] = {30, 60, 120, 180, 240};
        int intervalIndex = PrefsStore.getInstance().getValueWithDefault("time_to_update", Integer.class, 1);
        // Whole minutes since the epoch, in the same unit as the stored "last_time_update" value.
        int curMinutes = (int) (Calendar.getInstance().getTimeInMillis() / 1000 / 60);
        int lastUpdate = PrefsStore.getInstance().getValueWithDefault("last_time_update", Integer.class, 0);
        // While the stored value is 0 or absent, this method only repaints and does not write a
        // timestamp itself.
        if (lastUpdate > 0) {
            int t = curMinutes - lastUpdate;
            // The preference must lie between 0 and 4; any other index throws
            // ArrayIndexOutOfBoundsException here.
            if (t >= minutes[intervalIndex]) {
                PrefsStore.getInstance().putValue("last_time_update", curMinutes);
                updateNotification();
                autoReload(true);
                AppLog.error("auto update location: " + t);
            } else {
                updateNotification();
                updateAllWidgets(false);
                AppLog.error("auto update every minutes: " + t);
            }
        } else {
            updateNotification();
            updateAllWidgets(false);
        }
    }

    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeTickReceiver, filter);
    }

    /**
     * The URL comes from a string resource and is read on AsyncTask's background thread. Parsing
     * and the lookup run afterwards on the main thread, along the same lookup-then-load path as a
     * device fix.
     */
    private void requestLocationFromIp() {
        AppLog.error("xxx request from ip");
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            public String response = "";

            @Override
            public Void doInBackground(Void... voids) {
                try {
                    URL url = new URL(getString(R.string.api_ip_lookup));
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                        String line = "";
                        while (line != null) {
                            line = bufferedReader.readLine();
                            response += line;

                        }
                    } finally {
                        urlConnection.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // If the request failed or the body lacks numeric "lat" and "lon", a JSONException
                // is caught and no location is loaded.
                try {
                    JSONObject json = new JSONObject(response);
                    double lat = json.getDouble("lat");
                    double lon = json.getDouble("lon");
                    LocationModel model = new LocationModel();
                    model.setLatitude(lat);
                    model.setLongitude(lon);
                    model.setType("home");
                    LocationLookup.lookup(getApplicationContext(), model, new LocationLookup.LocationLookupCallback() {

                        @Override
                        public void onLookupFailed() {
                        }

                        @Override
                        public void onLocationFound(LocationModel model) {
                            model.setIndex(0);
                            loadLocation(model);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        asyncTask.execute();

    }

    private void updateDailyWidget() {
        sendWidgetUpdate(WeatherWidgetDaily4x1.class);
    }

    private void updateHourlyWidget() {
        sendWidgetUpdate(WeatherWidgetHourly4x1.class);
    }

    /**
     * Passing true also removes the notification that was shown while in the foreground.
     */
    public void stopForegroundNotification() {
        stopForeground(true);
    }


    @Override
    public void setCallback(ForecastCallback cb) {
        callback = cb;
    }

    @Override
    public void setListener(LoadCallback cb) {
        listener = cb;
    }

    @Override
    public void addLoadListener(LoadListener listener, String key) {
        listeners.put(key, listener);
    }

    @Override
    public void onHourlyDetailsReady(String key) {
        // Hands the cached list for the key to the single LoadCallback; the key is "home" for the
        // home model or the location key for others.
        listener.onHourlyDetailsLoaded(hourlyDetails.get(key));
    }

    @Override
    public void onDailyDetailsReady(String key) {
        listener.onDailyDetailsLoaded(dailyDetails.get(key));
    }


    @Override
    public void stopNotification() {
        stopForegroundNotification();
    }

    /**
     * The preference defaults to true. When it is on, the service is promoted to the foreground
     * with an ongoing notification the user cannot swipe away; when it is off, the service leaves
     * the foreground and the notification is removed. Most data events call this, so the
     * notification follows the latest cached data.
     */
    public void updateNotification() {
        Boolean isShowNoti = PrefsStore.getInstance().getValueWithDefault("data_is_show_notification", Boolean.class, true);
        if (isShowNoti) {
            Notification notification = WeatherNotification.buildWeatherNotification(getApplicationContext());
            notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            startForeground(NOTIFICATION_ID, notification);
        } else {
            stopForeground(true);
        }
    }

    /**
     * Sends an explicit update broadcast to one provider class, carrying the ids of all its placed
     * widgets.
     */
    private void sendWidgetUpdate(final Class widgetClass) {
        Intent intent = new Intent(this, widgetClass);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), widgetClass));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        this.sendBroadcast(intent);
    }

    /**
     * Location and data errors only repaint the notification from whatever data is already stored.
     */
    @Override
    public void onLocationError() {
        updateNotification();
    }

    @Override
    public void onDataError(String error) {
        updateNotification();
    }

    private void saveLocation(LocationModel model) {
        LocationStore.save(this.getApplicationContext(), model);
    }

    /**
     * Throws on any URL or I/O failure. The remaining lines are joined with no separator: lines
     * "A", "B", "C" give "BC".
     */
    public static String fetchText(String url) throws Exception {
        URL u = new URL(url);
        URLConnection conn = u.openConnection();
        String response = "";
        String line;
        // The reader, and with it the connection's stream, is closed however reading ends.
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(conn.getInputStream()))) {
            // The first line of the response is skipped
            boolean isFirst = true;
            while ((line = in.readLine()) != null) {

                if (isFirst) {
                    isFirst = false;
                    continue;
                }
                response = response + line;
            }
        }
        return response;
    }

    @Override
    public void refreshLocation() {
        // Unlike startLocationUpdates, this creates no helper and leaves the resolution-pending
        // state unchanged; without a helper it does nothing.
        if (locationHelper != null) {
            locationHelper.setListener(locationListener);
            locationHelper.startLocationUpdates();
        }
    }

    /**
     * Fills the resource template with lat, lon, lon, lat in that order, fetches the body, and
     * returns the first element of the array found at index 1 of the top-level JSON array. Any
     * missing element throws.
     */
    public static String lookupCityName(Context context, double lat, double lon) throws Exception {
        String url = String.format(context.getString(R.string.api_google_geolookup_autoIp2),
                lat, lon, lon, lat);
        AppLog.debugWithTag("url ", url);
        String body = fetchText(url);
        JSONArray jsonArray = new JSONArray(body);
        JSONArray nameArray = jsonArray.getJSONArray(1);
        String name = String.valueOf(nameArray.get(0));
        return name;
    }


    @Override
    public void loadLocation(LocationModel model) {
        models.put(model.getType(), model);
        LocationEvents.getInstance().register(new WeatherListener() {
            @Override
            public void onCurrentCondition(CurrentConditions currentConditions, LocationModel model) {
                if (model.getType().equals("home")) {
                    // A home name from the coordinates wins; if it is empty, name and country are
                    // joined, so "Delft" and "NL" give "Delft, NL". The result goes to
                    // preferences, database row 1 and the callback as index 0.
                    String name = LocationHelper.getPlaceName(getApplicationContext(), model.getLatitude(), model.getLongitude());
                    if (TextUtils.isEmpty(name)) {
                        name = model.getName() + ", " + model.country;
                    }

                    PrefsStore.getInstance().putValue("home_location_name", name);
                    LocationDbHelper.getInstance(getApplicationContext()).updateLocationName(1, name);
                    WeatherServiceApi.ForecastCallback callback = WeatherService.this.callback;
                    if (callback != null) {
                        callback.onNameUpdated(name, 0);
                    }
                } else {
                    WeatherServiceApi.ForecastCallback callback = WeatherService.this.callback;
                    if (callback != null) {
                        callback.onNameUpdated(model.getName(), model.getIndex());
                    }
                }

                // The client listener receives the new conditions before the caches below are
                // updated and the widgets are redrawn.
                if (listeners != null && listeners.get(model.getType()) != null) {
                    WeatherServiceApi.LoadListener listener = listeners.get(model.getType());
                    listener.onCurrentWeatherLoaded(currentConditions, model);
                }
                models.put(model.getType(), model);
                currents.put(model.getType(), currentConditions);
                // Lowers the loading flag raised by autoReload or the reload-notification action.
                updateAllWidgets(false);
                updateNotification();
            }

            @Override
            public void onHourlyDetails(List<HourlyDetail> hourlyDetails, LocationModel model) {
                // The home model is stored under "home" and any other model under its location
                // key, the same key that onHourlyDetailsReady expects.
                WeatherService.this.hourlyDetails.put(model.getType().equals("home") ? model.getType() : model.getLocationKey(), hourlyDetails);
                if (model.getType().equals("home")) {
                    updateNotification();
                }
            }

            @Override
            public void onHourlyForecast(List<HourlyForecast> hourlyForecasts, LocationModel model) {
                hourlies.put(model.getType(), hourlyForecasts);
                LoadListener listener = listeners.get(model.getType());
                // The forecast is cached, but without a listener for this type the hourly widget
                // isn't refreshed and no warning forecast is sent.
                if (listener == null) return;
                listener.onHourlyForecastLoaded(hourlyForecasts, model);
                updateHourlyWidget();
                if (WeatherAlerts.isShowPrepareYourDay() && listeners.get(model.getType()) != null) {
                    listeners.get(model.getType()).onWarningForecastLoaded(hourlyForecasts);
                }
            }

            @Override
            public void onDailyForecast(List<DailyForecast> dailyDetails, LocationModel model) {
                WeatherService.this.dailyDetails.put(model.getType().equals("home") ? model.getType() : model.getLocationKey(), dailyDetails);
            }

            @Override
            public void onDailyForecast2(List<DailyForecast2> dailyForecasts2, LocationModel model) {
                // Unlike onHourlyForecast, this list is cached only after a listener exists for
                // the type, so reload keeps falling back to a full load until one is registered.
                LoadListener listener = listeners.get(model.getType());
                if (listener == null) return;
                listener.onDailyForecastLoaded(dailyForecasts2, model);
                dailyForecasts.put(model.getType().equals("home") ? model.getType() : model.getLocationKey(), dailyForecasts2);
                updateDailyWidget();
            }

            @Override
            public void onHourlyDetailsFetched(List<HourlyDetail> hourlyDetails, LocationModel model) {
            }
        }, model.getType());
        if (model.getType().equals("home")) {
            PrefsStore.getInstance().putValue("home_location_name", model.getName() + ", " + model.country);
        }
        saveLocation(model);
        HourlyForecastParser.parse(getApplicationContext(), model, false);
        ModelRefresher.refresh(getApplicationContext(), model, false);
        HourlyForecastParser.fetch(getApplicationContext(), model, false);
        ModelRefresher.fetch(getApplicationContext(), model, false);
    }

    @Override
    public void reload(String key) {
        LoadListener listener = listeners.get(key);
        LocationModel model = models.get(key);
        if (listener == null || model == null) return;
        if (currents.get(key) == null || hourlies.get(key) == null || dailyForecasts.get(key) == null) {
            loadLocation(model);
            return;
        }
        listener.onCurrentWeatherLoaded(currents.get(key), model);
        listener.onHourlyForecastLoaded(hourlies.get(key), model);
        listener.onDailyForecastLoaded(dailyForecasts.get(key), model);
        if (WeatherAlerts.isShowPrepareYourDay()) {
            listener.onWarningForecastLoaded(hourlies.get(key));
        }
    }

    /**
     * Gives bound clients the running instance through the WeatherServiceApi interface only.
     */
    public class LocalBinder extends Binder {
        public WeatherServiceApi getService() {
            return WeatherService.this;
        }
    }


    @Override
    public void setLocationHelper(LocationHelper locationHelper) {
        Log.e(TAG, "setLocationGoogleApiHelper");
        this.locationHelper = locationHelper;
        startLocationUpdates(false);
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }
}
