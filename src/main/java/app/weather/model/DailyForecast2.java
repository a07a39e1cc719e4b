/*
 * Public-field holder for one day's forecast, with separate day and night icon data.
 */
package app.weather.model;

public class DailyForecast2 {
    public String date, dayIconPhrase, nightIconPhrase;
    public long time;
    public double temperatureMin, temperatureMax;
    public int icon, nightIcon, rainProbability, snowProbability;
}
