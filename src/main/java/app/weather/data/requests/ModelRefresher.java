/*
 * Turns the daily forecast reply into two per-day lists and posts them through LocationEvents
 * under the model's type. refresh publishes the cached reply on the calling thread, and fetch
 * downloads a reply on the network pool. Both go through publishDaily, and fetch overwrites the
 * cache only when publishDaily returns true.
 */
package app.weather.data.requests;

import android.content.Context;

import app.executor.ThreadPools;
import app.weather.data.events.LocationEvents;
import app.weather.model.DailyForecast;
import app.weather.model.DailyForecast2;

import com.garvolix.weatherlib.models.LocationModel;
import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The daily forecast of a location, HourlyForecastParser's companion: refresh publishes the cached
 * copy, fetch requests, caches and publishes it.
 */
public class ModelRefresher {

    /**
     * Runs on the caller's thread; when nothing is cached, no event is sent.
     */
    public static void refresh(Context context, LocationModel model, boolean force) {
        String daily = WeatherCache.read(context, model, "daily");
        if (daily != null) publishDaily(model, daily);
    }

    public static void fetch(Context context, LocationModel model, boolean force) {
        // The download runs off the calling thread, and the cache is written only after a
        // successful parse and post, so a bad reply leaves the cached copy in place.
        ThreadPools.getInstance().getNetworkPool().execute(() -> {
            String daily = WeatherCache.fetch(context, R.string.api_daily_forecast, model);
            if (publishDaily(model, daily)) WeatherCache.write(context, model, "daily", daily);
        });
    }

    static boolean publishDaily(LocationModel model, String text) {
        try {
            // Unlike the hourly reply, the daily reply is an object, and its DailyForecasts array
            // holds one entry per day.
            JSONArray array = new JSONObject(text).getJSONArray("DailyForecasts");
            List<DailyForecast> details = new ArrayList<DailyForecast>();
            List<DailyForecast2> days = new ArrayList<DailyForecast2>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                JSONObject temperature = object.getJSONObject("Temperature");
                JSONObject day = object.getJSONObject("Day");
                JSONObject night = object.getJSONObject("Night");
                // Each day yields a compact DailyForecast2 and a detailed DailyForecast, and both
                // are appended in the same pass, so index i of each list is the same day.
                DailyForecast2 forecast = new DailyForecast2();
                forecast.date = object.getString("Date");
                forecast.time = object.getLong("EpochDate");
                forecast.temperatureMin = temperature.getJSONObject("Minimum").getDouble("Value");
                forecast.temperatureMax = temperature.getJSONObject("Maximum").getDouble("Value");
                forecast.icon = day.getInt("Icon");
                forecast.dayIconPhrase = day.getString("IconPhrase");
                forecast.nightIcon = night.getInt("Icon");
                forecast.nightIconPhrase = night.getString("IconPhrase");
                // Rain and snow chances come from the daytime half only.
                forecast.rainProbability = day.getInt("RainProbability");
                forecast.snowProbability = day.getInt("SnowProbability");
                days.add(forecast);
                DailyForecast detail = new DailyForecast();
                // Time, icon, temperatures and chances are copied from the compact entry rather
                // than read from the JSON again.
                detail.time = forecast.time;
                detail.icon = forecast.icon;
                detail.summary = day.getString("LongPhrase");
                detail.minTemperature = forecast.temperatureMin;
                detail.maxTemperature = forecast.temperatureMax;
                // Humidity is the day's average.
                detail.humidity = day.getJSONObject("RelativeHumidity").getInt("Average");
                detail.cloudCover = day.getInt("CloudCover");
                detail.rainProbability = forecast.rainProbability;
                detail.snowProbability = forecast.snowProbability;
                // UnitFormatter takes precipitation in inches.
                detail.precipitation = (day.getJSONObject("TotalLiquid").getDouble("Value")
                        + night.getJSONObject("TotalLiquid").getDouble("Value")) / 25.4;
                // The precipitation above covers the whole day: 10 by day plus 15.4 by night is
                // 25.4, which gives 1.0 inch. Wind, like the summary and cloud cover, is the
                // daytime value.
                detail.windSpeed = day.getJSONObject("Wind").getJSONObject("Speed").getDouble("Value");
                detail.windDirection = day.getJSONObject("Wind").getJSONObject("Direction").getString("Localized");
                // Moon phase and sun times are read from the day entry itself, outside Day and
                // Night.
                detail.moonPhase = object.getJSONObject("Moon").getString("Phase");
                detail.sunriseTime = object.getJSONObject("Sun").getLong("EpochRise");
                detail.sunsetTime = object.getJSONObject("Sun").getLong("EpochSet");
                details.add(detail);
            }
            // Both lists are queued for the main thread only after every day has parsed, details
            // first and then the compact list.
            LocationEvents events = LocationEvents.getInstance();
            events.post(model.getType(), listener -> listener.onDailyForecast(details, model));
            events.post(model.getType(), listener -> listener.onDailyForecast2(days, model));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
