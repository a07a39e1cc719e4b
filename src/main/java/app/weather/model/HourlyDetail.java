/*
 * Public-field holder for one hour's detailed conditions; it has no methods, so nothing checks
 * ranges.
 */
package app.weather.model;

public class HourlyDetail {
    public int icon, humidity, rainProbability, snowProbability, cloudCover, uvIndex;
    public double temperature, precipitation, dewPoint, windSpeed, visibility;
    public String windDirection, summary;
    public long time;
}
