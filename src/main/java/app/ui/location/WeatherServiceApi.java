package app.ui.location;

import java.util.List;

import app.settings.LocationHelper;
import app.weather.data.model.CurrentConditions;
import app.weather.model.DailyForecast2;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyDetail;
import app.weather.model.HourlyForecast;

import com.garvolix.weatherlib.models.LocationModel;

/** The weather service as the screens see it (implemented by WeatherService). */
public interface WeatherServiceApi {
    void setListener(LoadCallback callback);

    void setCallback(ForecastCallback callback);

    void addLoadListener(LoadListener listener, String key);

    void setLocationHelper(LocationHelper locationHelper);

    void loadLocation(LocationModel model);

    /** Delivers the weather held for key to its LoadListener again, or loads it anew. */
    void reload(String key);

    void refreshLocation();

    void onHourlyDetailsReady(String key);

    void onDailyDetailsReady(String key);

    void stopNotification();

    void onLocationError();

    void onDataError(String error);

    void setStatus(int status);

    /** Detail lists for the Next-24-hours and Next-7-days screens. */
    interface LoadCallback {
        void onHourlyDetailsLoaded(List<HourlyDetail> hourlyDetails);

        void onDailyDetailsLoaded(List<DailyForecast> dailyDetails);
    }

    /** Per-location data, registered under the listener key. */
    interface LoadListener {
        void onCurrentWeatherLoaded(CurrentConditions current, LocationModel location);

        void onHourlyForecastLoaded(List<HourlyForecast> hourly, LocationModel location);

        void onDailyForecastLoaded(List<DailyForecast2> daily, LocationModel location);

        void onWarningForecastLoaded(List<HourlyForecast> hourly);
    }

    interface ForecastCallback {
        void onNameUpdated(String name, int index);
    }
}
