package app.weather.data.requests;

import android.content.Context;

import app.settings.AppConstants;
import app.settings.PrefsStore;

import com.garvolix.weatherlib.models.LocationModel;

/**
 * Keeps the last loaded location as JSON, and the home time zone that the widgets read.
 */
public class LocationStore {

    public static void save(Context context, LocationModel model) {
        PrefsStore.getInstance().putValue(AppConstants.DATA_LOCATION_MODEL, model);
        if ("home".equals(model.getType())) {
            PrefsStore.getInstance().putValue(AppConstants.HOME_TIME_ZONE, model.getTimeZoneId());
        }
    }
}
