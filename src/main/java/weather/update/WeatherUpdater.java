/*
 * Fetches one location by key on the network pool and posts the parsed LocationModel through
 * LocationEvents as a location update; the request URL combines the key with the device language.
 */
package weather.update;

import android.content.Context;

import app.executor.ThreadPools;
import app.weather.data.events.LocationEvents;
import app.weather.data.requests.LocationLookup;
import app.weather.store.WeatherDataLoader;

import com.garvolix.weatherlib.models.LocationModel;
import com.weather.today.forecast.local.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves a location key to the full location and hands it to the UpdateListener registered
 * through LocationEvents, on the main thread.
 */
public class WeatherUpdater {

    public interface UpdateListener {
        void onLocationClicked(LocationModel model);
    }

    public static void updateWeather(Context context, String locationKey) {
        ThreadPools.getInstance().getNetworkPool().execute(() -> {
            // The key and the device language fill the api_location_key format string.
            String url = context.getString(R.string.api_location_key, locationKey, WeatherDataLoader.getLanguage(context));
            try {
                // Text that is not a JSON object, an empty response included, throws
                // JSONException, which is only logged, so no update is posted.
                LocationEvents.getInstance().postLocationUpdate(LocationLookup.parse(new JSONObject(WeatherDataLoader.fetchUrl(url))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
}
