/*
 * Loads cached weather JSON from the app's cache directory into model objects, fetches URLs as
 * text, and formats times with Joda-Time. Each of the three load methods reads a fixed file name
 * through readFile. Each returns null when its file is absent or any parse step throws, and
 * otherwise fills the models field by field. getMetricValue pulls the metric reading out of a
 * nested object. Daily parsing drops past days by comparing each entry with a start of day taken
 * from the offset in its own date string. getLanguage picks a language code and stores it in
 * shared preferences.
 */
package app.weather.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.weather.data.model.CurrentConditions;
import app.weather.model.DailyForecast2;
import app.weather.model.HourlyForecast;
import app.weather.data.requests.HourlyForecastParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherDataLoader {


    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * Decodes the whole file with the platform default charset; a missing file makes the stream
     * constructor throw before any reading starts.
     */
    public static String readFile(String path) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(new File(path));

        StringBuilder buf = new StringBuilder();

        // Closing the reader closes the file too, on success and on a read error.
        try (InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream)) {
            char[] buffer = new char[3000];
            int readcount = 0;
            // read returns how many chars it filled, so only that many are appended; the last
            // chunk in the 3000-char buffer is often partial.
            while ((readcount = inputStreamReader.read(buffer)) != -1) {
                buf.append(buffer, 0, readcount);
            }
        }

        return buf.toString();
    }


    /**
     * Returns the epoch milliseconds of midnight today in the given zone; an unknown zone ID makes
     * forID throw.
     */
    public static long getStartOfDayMillis(String tz) {
        DateTimeZone dateTimeZone = DateTimeZone.forID(tz);
        DateTime dateTime = new DateTime();
        dateTime = dateTime.withZone(dateTimeZone);
        // On a day whose midnight is skipped by a clock change, Joda returns the first valid
        // instant of that day.
        return dateTime.withTimeAtStartOfDay().getMillis();
    }

    /**
     * Returns the current date as a weekday abbreviation, a dot and month/day/year, and the time
     * as 24-hour hours:minutes; if the zone ID is rejected, both are given in the device's default
     * zone.
     */
    public static String[] getLocalTimeStrings(String tz) {
        DateTime dateTime = new DateTime();
        try {
            DateTimeZone dateTimeZone = DateTimeZone.forID(tz);
            DateTime zonedDateTime = dateTime.withZone(dateTimeZone);
            String localDate = zonedDateTime.toString("EEE.MM/dd/yyyy");
            String localTime = zonedDateTime.toString("HH:mm");
            return new String[]{localDate, localTime};
        } catch (Exception e) {
            String localDate = dateTime.toString("EEE.MM/dd/yyyy");
            String localTime = dateTime.toString("HH:mm");
            return new String[]{localDate, localTime};
        }
    }

    /**
     * Reuses the stored code while the locale's language still starts with it. Otherwise it takes
     * the first entry in LanguageCodes.CODES that prefixes the language, then maps the legacy
     * codes in and iw, and finally falls back to en. Every result that is not reused is written
     * back with apply, which saves asynchronously.
     */
    public static String getLanguage(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.example.weatherlib.PREF", Context.MODE_PRIVATE);
        String oldLang = sp.getString("com.example.weatherlib.PREF_KEY_LANG_SP", null);
        if (oldLang != null && Locale.getDefault().getLanguage().startsWith(oldLang)) {
            return oldLang;
        }

        String language = Locale.getDefault().getLanguage();
        for (int i = 0; i < LanguageCodes.CODES.length; i++) {
            if (language.startsWith(LanguageCodes.CODES[i])) {
                sp.edit().putString("com.example.weatherlib.PREF_KEY_LANG_SP", LanguageCodes.CODES[i]).apply();
                return LanguageCodes.CODES[i];
            }
        }

        // Example: the locale language is iw, he is stored, and no entry in CODES prefixes iw.
        // Because iw does not start with he, the stored value is not reused, so this branch runs
        // and writes he again on every call.
        if (language.startsWith("in")) {
            sp.edit().putString("com.example.weatherlib.PREF_KEY_LANG_SP", "id").apply();
            return "id";
        } else if (language.startsWith("iw")) {
            sp.edit().putString("com.example.weatherlib.PREF_KEY_LANG_SP", "he").apply();
            return "he";
        } else {
            // default english
            sp.edit().putString("com.example.weatherlib.PREF_KEY_LANG_SP", "en").apply();
            return "en";
        }
    }

    public static String fetchUrl(String path) {
        Log.e("xxxxx", path);
        StringBuilder builder = new StringBuilder();
        HttpURLConnection conn = null;
        // On any failure this returns an empty string, or the text read before the error. The
        // stream is closed and the connection released either way.
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            // 60 * 1000 ms gives 60 seconds to establish the connection; this does not limit the
            // time spent reading the response.
            conn.setConnectTimeout(60 * 1000);
            // For an HTTP error status getInputStream throws IOException, so error bodies are
            // never read and the result stays empty.
            InputStream input = conn.getInputStream();
            try (InputStreamReader inputStreamReader = new InputStreamReader(input)) {
                char[] buffer = new char[3000];
                int readcount = 0;
                while ((readcount = inputStreamReader.read(buffer)) != -1) {
                    builder.append(buffer, 0, readcount);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return builder.toString();
    }

    /**
     * Returns up to five forecasts from today on, or an empty list if every entry is past. It
     * returns null if the file is missing, or if any entry lacks a field or has a malformed date,
     * since one failure discards the whole list.
     */
    public static List<DailyForecast2> loadDailyForecasts(Context context) {
        try {
            File file = new File(getCacheDirPath(context), "home_daily.json");
            if (!file.exists()) {
                return null;
            }
            String dailyStr = readFile(file.getAbsolutePath());
            // The daily file is an object whose DailyForecasts array holds the entries, while the
            // hourly and current files are bare arrays.
            JSONArray dailyForecastsJson = new JSONObject(dailyStr).getJSONArray("DailyForecasts");
            List<DailyForecast2> dailyForecasts = new ArrayList<DailyForecast2>();
            for (int i = 0; i < dailyForecastsJson.length(); i++) {
                JSONObject forecastObject = dailyForecastsJson.getJSONObject(i);
                DailyForecast2 forecast = new DailyForecast2();
                forecast.date = forecastObject.getString("Date");
                forecast.time = forecastObject.getLong("EpochDate");

                // The zone is the fixed offset written in the Date string, so today's start is
                // judged at the forecast location's offset, not in the device's zone.
                String tz = getTimeZoneId(forecast.date);
                long startOfDay = getStartOfDayMillis(tz);
                // EpochDate is in seconds, so the millisecond start is divided by 1000: 1 700 000
                // 000 000 ms compares as 1 700 000 000 s. An earlier entry is skipped before its
                // other fields are read.
                if (forecast.time < startOfDay / 1000) {
                    continue;
                }

                JSONObject temperatureObject =
                        forecastObject.getJSONObject("Temperature");
                forecast.temperatureMin = temperatureObject.getJSONObject("Minimum").getDouble("Value");
                forecast.temperatureMax = temperatureObject.getJSONObject("Maximum").getDouble("Value");

                JSONObject dayObject = forecastObject.getJSONObject("Day");
                forecast.icon = dayObject.getInt("Icon");
                forecast.dayIconPhrase = dayObject.getString("IconPhrase");

                JSONObject nightObject = forecastObject.getJSONObject("Night");
                forecast.nightIcon = nightObject.getInt("Icon");
                forecast.nightIconPhrase = nightObject.getString("IconPhrase");

                dailyForecasts.add(forecast);
                // The cap counts only kept entries, so skipped past days do not use up any of the
                // five slots.
                if (dailyForecasts.size() == 5) {
                    break;
                }
            }
            return dailyForecasts;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Needs at least five entries in the top-level array: with fewer, getJSONObject throws on the
     * missing index and the whole result becomes null. Entries after the fifth are ignored.
     */
    public static List<HourlyForecast> loadHourlyForecasts(Context context) {
        try {
            File file = new File(getCacheDirPath(context), "home_hourly.json");
            if (!file.exists()) {
                return null;
            }
            String hourlyStr = readFile(file.getAbsolutePath());
            JSONArray hourlyForecastsJson = new JSONArray(hourlyStr);
            List<HourlyForecast> hourlyForecasts = new ArrayList<HourlyForecast>();
            for (int i = 0; i < 5; i++) {
                JSONObject object = hourlyForecastsJson.getJSONObject(i);
                hourlyForecasts.add(HourlyForecastParser.parse(object));
            }
            return hourlyForecasts;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Replaces any existing content, since the stream is opened without append, and encodes with
     * the platform default charset. It returns true on success and throws on failure, so it never
     * returns false.
     */
    public static boolean writeFile(String data, String path) throws IOException {
        File file = new File(path);

        OutputStream output = new FileOutputStream(file);

        // Closing the writer closes the file too, also when writing fails.
        try (OutputStreamWriter writer = new OutputStreamWriter(output)) {
            writer.write(data);
            writer.flush();
        }
        return true;
    }

    /**
     * Builds conditions from the first element of the top-level array only; an empty array or any
     * missing field yields null.
     */
    public static CurrentConditions loadCurrentConditions(Context context) {
        try {
            File file = new File(getCacheDirPath(context), "home_current.json");
            if (!file.exists()) {
                return null;
            }
            String currentConditionsStr = readFile(file.getAbsolutePath());
            JSONArray jsonArray = new JSONArray(currentConditionsStr);
            if (jsonArray.length() > 0) {
                JSONObject objectJson = jsonArray.getJSONObject(0);
                CurrentConditions currentConditions = new CurrentConditions();
                currentConditions.icon = objectJson.getInt("WeatherIcon");
                currentConditions.summary = objectJson.getString("WeatherText");
                currentConditions.temperature = getMetricValue(objectJson, "Temperature");
                currentConditions.humidity = objectJson.getInt("RelativeHumidity");
                currentConditions.dewPoint = getMetricValue(objectJson, "DewPoint");
                JSONObject windObjectJson = objectJson.getJSONObject("Wind");
                currentConditions.windSpeed = getMetricValue(windObjectJson, "Speed");
                currentConditions.cloudCover = objectJson.getInt("CloudCover");
                currentConditions.pressure = getMetricValue(objectJson, "Pressure");
                // Both readings come from TemperatureSummary.Past24HourRange, whose Minimum and
                // Maximum each hold a Metric object like the other fields.
                currentConditions.pastMin = getMetricValue(objectJson.getJSONObject("TemperatureSummary").getJSONObject("Past24HourRange"), "Minimum");
                currentConditions.pastMax = getMetricValue(objectJson.getJSONObject("TemperatureSummary").getJSONObject("Past24HourRange"), "Maximum");
                return currentConditions;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * withOffsetParsed keeps the offset from the string instead of converting to the default zone,
     * so the ID is a fixed offset such as +05:30, which forID accepts back. A string that does not
     * match the pattern throws IllegalArgumentException.
     */
    public static String getTimeZoneId(String dateStr) {
        DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed();
        DateTime date = parser.parseDateTime(dateStr);
        return date.getZone().getID();
    }

    /**
     * Reads parent[key].Metric.Value; if any level is missing, JSONException goes to the caller.
     */
    public static double getMetricValue(JSONObject parent, String key) throws JSONException {
        JSONObject metricObject = parent.getJSONObject(key).getJSONObject("Metric");
        return metricObject.getDouble("Value");
    }

    /**
     * Formats the current instant in zone tz with the given Joda pattern; an unknown zone ID
     * throws.
     */
    public static String formatNow(String tz, String timeFormat) {
        DateTime dateTime = new DateTime();
        dateTime = dateTime.withZone(DateTimeZone.forID(tz));
        return dateTime.toString(timeFormat);
    }

    /**
     * timestamp is in epoch seconds and is multiplied by 1000; formatTimestamp below takes
     * milliseconds and has its arguments in the reverse order.
     */
    public static String formatTime(String tz, long timestamp, String timeFormat) {
        DateTime dateTime = new DateTime(timestamp * 1000);
        return dateTime.withZone(DateTimeZone.forID(tz)).toString(timeFormat);
    }

    /**
     * timestamp is in epoch milliseconds, unlike in formatTime; the output is the weekday
     * abbreviation, a dot, month/day/year and 24-hour time in the given zone.
     */
    public static String formatTimestamp(long timestamp, String tz) {
        DateTime dateTime = new DateTime(timestamp);
        return dateTime.withZone(DateTimeZone.forID(tz)).toString("EEE.MM/dd/yyyy HH:mm");
    }
}
