/*
 * A plain holder for the current weather at one location, filled field by field in
 * HourlyForecastParser.publishCurrent.
 */
package app.weather.data.model;

public class CurrentConditions {
    public double temperature, realFeelTemperature, dewPoint, windSpeed, pressure, pastMin, pastMax, visibility, precipitation;
    public int icon, humidity, cloudCover, uvIndex;
    public String summary, windDirection;
}
