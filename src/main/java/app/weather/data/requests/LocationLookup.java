/*
 * Resolves a model's coordinates into an API location by requesting the geoposition URL on the
 * network pool and copying the reply's fields into that model. parse does the same for a location
 * object that carries its own coordinates.
 */
package app.weather.data.requests;

import android.content.Context;

import app.executor.ThreadPools;
import app.weather.store.WeatherDataLoader;

import com.garvolix.weatherlib.models.LocationModel;
import com.weather.today.forecast.local.R;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the API location (key, name, country, time zone) nearest to a model's coordinates.
 */
public class LocationLookup {

    public interface LocationLookupCallback {
        void onLookupFailed();

        void onLocationFound(LocationModel model);
    }

    /** Fills model in place and answers on the main thread. */
    public static void lookup(Context context, LocationModel model, LocationLookupCallback callback) {
        // The main executor is obtained up front so that both outcomes, success and failure, are
        // reported from the network thread through it.
        Executor main = ThreadPools.getInstance().getMainThreadExecutor();
        ThreadPools.getInstance().getNetworkPool().execute(() -> {
            // The format string receives latitude, longitude and the language, in that order.
            String url = context.getString(R.string.api_location_geoposition, model.getLatitude(), model.getLongitude(),
                    WeatherDataLoader.getLanguage(context));
            try {
                // fill changes the caller's model on the network thread; if a key is missing
                // partway, the fields set before it stay changed while onLookupFailed is reported.
                fill(model, new JSONObject(WeatherDataLoader.fetchUrl(url)));
                main.execute(() -> callback.onLocationFound(model));
            } catch (JSONException e) {
                e.printStackTrace();
                main.execute(callback::onLookupFailed);
            }
        });
    }

    /** A new model at the location's own coordinates. */
    public static LocationModel parse(JSONObject object) throws JSONException {
        JSONObject position = object.getJSONObject("GeoPosition");
        // The coordinates come from GeoPosition, and fill then sets the key, names, region,
        // country and time zone on the new model.
        return fill(new LocationModel(position.getDouble("Latitude"), position.getDouble("Longitude")), object);
    }

    /** Sets everything but the coordinates from one API location object. */
    public static LocationModel fill(LocationModel model, JSONObject object) throws JSONException {
        model.setLocationKey(object.getString("Key"));
        model.setName(object.getString("LocalizedName"));
        // The city name is set to the same localized name.
        model.setCityName(model.getName());
        model.country = object.getJSONObject("Country").getString("LocalizedName");
        model.region = object.getJSONObject("AdministrativeArea").getString("LocalizedName");
        model.setTimeZoneId(object.getJSONObject("TimeZone").getString("Name"));
        // Joins name, region and country, for example "Paris, Ile-de-France, France".
        model.displayName = model.getName() + ", " + model.region + ", " + model.country;
        return model;
    }
}
