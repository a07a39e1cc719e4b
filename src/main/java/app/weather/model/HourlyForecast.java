/*
 * Public-field holder for one hour's brief forecast, with no behaviour of its own.
 */
package app.weather.model;

public class HourlyForecast {
    public double temperature;
    public int icon, rainProbability, snowProbability, precipitationProbability;
    public long time;
}
