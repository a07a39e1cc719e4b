package app.weather.data.events;

import app.executor.ThreadPools;

import com.garvolix.weatherlib.models.LocationModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.weather.core.location.LocationSearcher;
import weather.update.WeatherUpdater;

/**
 * Hands the results of the weather requests to the registered listeners on the main thread. One
 * weather listener per key; the search and update listeners have one slot each.
 */
public class LocationEvents {

    public static final LocationEvents instance = new LocationEvents();

    public final Map<String, WeatherListener> weatherListeners = new HashMap<String, WeatherListener>();
    public LocationSearcher.SearchResultListener searchResultListener;
    public WeatherUpdater.UpdateListener updateListener;

    public static LocationEvents getInstance() {
        return instance;
    }

    public void register(WeatherListener listener, String key) {
        weatherListeners.put(key, listener);
    }

    public void register(LocationSearcher.SearchResultListener listener) {
        searchResultListener = listener;
    }

    public void register(WeatherUpdater.UpdateListener listener) {
        updateListener = listener;
    }

    /** Drops the search listener, unless another one has taken its slot since. */
    public void unregister(LocationSearcher.SearchResultListener listener) {
        if (searchResultListener == listener) searchResultListener = null;
    }

    public interface Event {
        void send(WeatherListener listener);
    }

    /** Sends the event to the weather listener registered under key, if any. */
    public void post(String key, Event event) {
        ThreadPools.getInstance().getMainThreadExecutor().execute(() -> {
            WeatherListener listener = weatherListeners.get(key);
            if (listener != null) event.send(listener);
        });
    }

    public void postSearchResult(List<LocationModel> results, String query, boolean fromPlaceId) {
        ThreadPools.getInstance().getMainThreadExecutor().execute(() -> {
            if (searchResultListener != null) searchResultListener.onSearchResult(results, query, fromPlaceId);
        });
    }

    public void postLocationUpdate(LocationModel model) {
        ThreadPools.getInstance().getMainThreadExecutor().execute(() -> {
            if (updateListener != null) updateListener.onLocationClicked(model);
        });
    }
}
