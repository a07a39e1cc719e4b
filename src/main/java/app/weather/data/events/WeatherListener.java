package app.weather.data.events;

import app.weather.data.model.CurrentConditions;
import app.weather.model.DailyForecast2;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyDetail;
import app.weather.model.HourlyForecast;

import com.garvolix.weatherlib.models.LocationModel;

import java.util.List;

/**
 * Receives the weather of one location, registered through LocationEvents under the model's type.
 * Called on the main thread.
 */
public interface WeatherListener {

    void onCurrentCondition(CurrentConditions currentConditions, LocationModel model);

    /** The detailed 24-hour list, cached or fetched. */
    void onHourlyDetails(List<HourlyDetail> hourlyDetails, LocationModel model);

    void onHourlyForecast(List<HourlyForecast> hourlyForecasts, LocationModel model);

    void onDailyForecast(List<DailyForecast> dailyForecasts, LocationModel model);

    void onDailyForecast2(List<DailyForecast2> dailyForecasts, LocationModel model);

    /** The detailed 24-hour list again, after it came from the network. */
    void onHourlyDetailsFetched(List<HourlyDetail> hourlyDetails, LocationModel model);
}
