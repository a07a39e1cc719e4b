/*
 * Plain mutable holder for one day's forecast values, with public fields and no methods or checks.
 */
package app.weather.model;

public class DailyForecast {
    public int icon, humidity, cloudCover, rainProbability, snowProbability;
    public double minTemperature, maxTemperature, precipitation, windSpeed;
    public String windDirection, moonPhase, summary;
    public long sunriseTime, sunsetTime, time;
}
