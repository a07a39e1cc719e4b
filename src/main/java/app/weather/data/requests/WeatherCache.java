package app.weather.data.requests;

import android.content.Context;

import app.weather.store.WeatherDataLoader;

import com.garvolix.weatherlib.models.LocationModel;

import java.io.File;
import java.io.IOException;

/**
 * Raw API responses per model in the cache dir, named "<type>_<part>.json", so "home" gives the
 * home_current/hourly/daily.json files that WeatherDataLoader reads.
 */
class WeatherCache {

    static File file(Context context, LocationModel model, String part) {
        return new File(WeatherDataLoader.getCacheDirPath(context), model.getType() + "_" + part + ".json");
    }

    /** Null when nothing is cached. */
    static String read(Context context, LocationModel model, String part) {
        File file = file(context, model, part);
        try {
            return file.exists() ? WeatherDataLoader.readFile(file.getAbsolutePath()) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    static void write(Context context, LocationModel model, String part, String data) {
        try {
            WeatherDataLoader.writeFile(data, file(context, model, part).getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Empty text when the request fails. */
    static String fetch(Context context, int urlRes, LocationModel model) {
        return WeatherDataLoader.fetchUrl(context.getString(urlRes, model.getLocationKey(), WeatherDataLoader.getLanguage(context)));
    }
}
