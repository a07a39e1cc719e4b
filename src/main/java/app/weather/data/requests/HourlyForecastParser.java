/*
 * Turns the current-conditions and hourly replies into model objects and posts them through
 * LocationEvents. parse reads both replies from WeatherCache on the calling thread. fetch
 * downloads them on the network pool, current first, and caches each reply only after it has been
 * parsed and posted. Each publish method builds its whole result before posting anything, so a key
 * missing midway posts nothing for that reply.
 */
package app.weather.data.requests;

import android.content.Context;

import app.executor.ThreadPools;
import app.weather.data.events.LocationEvents;
import app.weather.data.model.CurrentConditions;
import app.weather.model.HourlyDetail;
import app.weather.model.HourlyForecast;
import app.weather.store.WeatherDataLoader;

import com.garvolix.weatherlib.models.LocationModel;
import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Current conditions and the 24-hour forecast of a location: parse publishes the cached copy,
 * fetch requests them, caches and publishes them. Results go to the WeatherListener registered
 * under model.getType().
 */
public class HourlyForecastParser {

    /** One entry of the hourly forecast array. */
    public static HourlyForecast parse(JSONObject object) throws JSONException {
        // Reads only the fields that the compact hourly list needs; a missing key throws
        // JSONException to the caller, and in publishHourly that aborts the whole list.
        HourlyForecast forecast = new HourlyForecast();
        forecast.time = object.getLong("EpochDateTime");
        forecast.icon = object.getInt("WeatherIcon");
        forecast.temperature = object.getJSONObject("Temperature").getDouble("Value");
        forecast.precipitationProbability = object.getInt("PrecipitationProbability");
        forecast.rainProbability = object.getInt("RainProbability");
        forecast.snowProbability = object.getInt("SnowProbability");
        return forecast;
    }

    /**
     * Runs on the caller's thread, and each cached reply is published on its own, so a missing
     * hourly copy still lets current conditions through; when neither reply is cached, nothing is
     * posted.
     */
    public static void parse(Context context, LocationModel model, boolean force) {
        String current = WeatherCache.read(context, model, "current");
        String hourly = WeatherCache.read(context, model, "hourly");
        if (current != null) publishCurrent(model, current);
        if (hourly != null) publishHourly(model, hourly, false);
    }

    public static void fetch(Context context, LocationModel model, boolean force) {
        // Both requests run one after the other in a single network task, so current is queued
        // before hourly, and a failed current parse does not stop the hourly request.
        ThreadPools.getInstance().getNetworkPool().execute(() -> {
            String current = WeatherCache.fetch(context, R.string.api_current_conditions, model);
            // The raw text is cached only after it parsed and its event was queued, so the cache
            // holds only replies that publishCurrent accepted.
            if (publishCurrent(model, current)) WeatherCache.write(context, model, "current", current);
            String hourly = WeatherCache.fetch(context, R.string.api_hourly_forecast, model);
            // Passing true adds the onHourlyDetailsFetched event, which the cached path in parse
            // never sends.
            if (publishHourly(model, hourly, true)) WeatherCache.write(context, model, "hourly", hourly);
        });
    }

    static boolean publishCurrent(LocationModel model, String text) {
        try {
            // The reply is an array whose first element holds the conditions; an empty array
            // throws JSONException here, so the method returns false.
            JSONObject object = new JSONArray(text).getJSONObject(0);
            CurrentConditions current = new CurrentConditions();
            current.icon = object.getInt("WeatherIcon");
            current.summary = object.getString("WeatherText");
            current.temperature = WeatherDataLoader.getMetricValue(object, "Temperature");
            current.realFeelTemperature = WeatherDataLoader.getMetricValue(object, "RealFeelTemperature");
            current.humidity = object.getInt("RelativeHumidity");
            current.dewPoint = WeatherDataLoader.getMetricValue(object, "DewPoint");
            current.windSpeed = WeatherDataLoader.getMetricValue(object.getJSONObject("Wind"), "Speed");
            current.windDirection = object.getJSONObject("Wind").getJSONObject("Direction").getString("Localized");
            current.uvIndex = object.getInt("UVIndex");
            current.visibility = WeatherDataLoader.getMetricValue(object, "Visibility");
            current.cloudCover = object.getInt("CloudCover");
            current.pressure = WeatherDataLoader.getMetricValue(object, "Pressure");
            // UnitFormatter takes precipitation in inches.
            current.precipitation = WeatherDataLoader.getMetricValue(object, "Precip1hr") / 25.4;
            // The past 24-hour minimum and maximum come from a nested range object; if these keys
            // are missing, the whole conditions event is dropped.
            JSONObject range = object.getJSONObject("TemperatureSummary").getJSONObject("Past24HourRange");
            current.pastMin = WeatherDataLoader.getMetricValue(range, "Minimum");
            current.pastMax = WeatherDataLoader.getMetricValue(range, "Maximum");
            // Queued for the main thread under the location type, and only after every field is
            // set.
            LocationEvents.getInstance().post(model.getType(), listener -> listener.onCurrentCondition(current, model));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    static boolean publishHourly(LocationModel model, String text, boolean fetched) {
        try {
            // Each entry feeds two lists from the same object: the compact HourlyForecast through
            // parse, and the fuller HourlyDetail built below.
            JSONArray array = new JSONArray(text);
            List<HourlyForecast> hourly = new ArrayList<HourlyForecast>();
            List<HourlyDetail> details = new ArrayList<HourlyDetail>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                hourly.add(parse(object));
                HourlyDetail item = new HourlyDetail();
                // The detail reads time, icon and temperature again after parse has read them, and
                // both lists grow by one item per entry, so index i refers to the same hour in
                // each.
                item.time = object.getLong("EpochDateTime");
                item.icon = object.getInt("WeatherIcon");
                item.summary = object.getString("IconPhrase");
                item.temperature = object.getJSONObject("Temperature").getDouble("Value");
                item.dewPoint = object.getJSONObject("DewPoint").getDouble("Value");
                item.humidity = object.getInt("RelativeHumidity");
                item.windSpeed = object.getJSONObject("Wind").getJSONObject("Speed").getDouble("Value");
                item.windDirection = object.getJSONObject("Wind").getJSONObject("Direction").getString("Localized");
                item.visibility = object.getJSONObject("Visibility").getDouble("Value");
                item.uvIndex = object.getInt("UVIndex");
                item.cloudCover = object.getInt("CloudCover");
                item.rainProbability = object.getInt("RainProbability");
                item.snowProbability = object.getInt("SnowProbability");
                // The same 25.4 division as in publishCurrent gives inches, so 12.7 becomes 0.5.
                item.precipitation = object.getJSONObject("TotalLiquid").getDouble("Value") / 25.4;
                details.add(item);
            }
            // The events are queued in a fixed order: forecast, then details, then fetched
            // details. An empty array still posts empty lists and returns true.
            LocationEvents events = LocationEvents.getInstance();
            events.post(model.getType(), listener -> listener.onHourlyForecast(hourly, model));
            events.post(model.getType(), listener -> listener.onHourlyDetails(details, model));
            if (fetched) events.post(model.getType(), listener -> listener.onHourlyDetailsFetched(details, model));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
