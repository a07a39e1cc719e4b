// Stands in for the weather web API server (AccuWeather-shaped JSON) that these machines can't reach:
// current conditions, hourly and daily forecasts computed from a city's climate numbers and the hour.
package weatherapi;

import static java.lang.Math.*;
import static weatherapi.WeatherApiServer.a;
import static weatherapi.WeatherApiServer.o;

import weatherapi.WeatherApiServer.City;
import weatherapi.WeatherApiServer.J;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * All weather here is computed from the city's climate figures, the sun's position and seeded
 * noise, not observed, so the same city and hour always give the same values.
 */
final class Weather {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    static final String[] PHRASES = {"", "Sunny", "Mostly sunny", "Partly sunny", "Intermittent clouds",
            "Hazy sunshine", "Mostly cloudy", "Cloudy", "Dreary (overcast)", "", "", "Fog", "Showers",
            "Mostly cloudy w/ showers", "Partly sunny w/ showers", "Thunderstorms", "Mostly cloudy w/ t-storms",
            "Partly sunny w/ t-storms", "Rain", "Flurries", "Mostly cloudy w/ flurries", "Partly sunny w/ flurries",
            "Snow", "Mostly cloudy w/ snow", "Ice", "Sleet", "Freezing rain", "", "", "Rain and snow", "Hot", "Cold",
            "Windy", "Clear", "Mostly clear", "Partly cloudy", "Intermittent clouds", "Hazy moonlight",
            "Mostly cloudy", "Partly cloudy w/ showers", "Mostly cloudy w/ showers", "Partly cloudy w/ t-storms",
            "Mostly cloudy w/ t-storms", "Mostly cloudy w/ flurries", "Mostly cloudy w/ snow"};
    static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    static final String[] MOON = {"New", "WaxingCrescent", "First", "WaxingGibbous", "Full", "WaningGibbous", "Last", "WaningCrescent"};

    record Hour(ZonedDateTime time, boolean day, double temp, double realFeel, int humidity, double dewPoint,
                double wind, int windDeg, int cloud, int precipProb, int rainProb, int snowProb, double liquid,
                boolean storm, boolean fog, double r, double visibility, int uv, double pressure) {

        int icon() {
            return icon(day, cloud);
        }

        int icon(boolean day, int cloud) {
            boolean partly = cloud < 80;
            if (liquid > 0) {
                if (temp <= -1) return liquid < 1 ? (day ? (partly ? 21 : 19) : 43) : (day ? 22 : 44);
                if (temp <= 0.5) return r < 0.5 ? 25 : 26;
                if (temp <= 2.5) return 29;
                if (storm) return day ? (partly ? 17 : 15) : (partly ? 41 : 42);
                if (liquid >= 2) return 18;
                return day ? (partly ? 14 : 12) : (partly ? 39 : 40);
            }
            if (fog) return 11;
            if (wind >= 45) return 32;
            if (temp <= -15) return 31;
            if (temp >= 35 && day) return 30;
            int step = cloud < 15 ? 0 : cloud < 35 ? 1 : cloud < 55 ? 2 : cloud < 70 ? 3 : cloud < 85 ? 4 : 5;
            return step == 5 ? 7 : day ? new int[]{1, 2, 3, 4, 6}[step] : new int[]{33, 34, 35, 36, 38}[step];
        }
    }

    static Hour hour(City c, ZonedDateTime t) {
        long h = Math.floorDiv(t.toEpochSecond(), 3600);
        int doy = t.getDayOfYear();
        double decl = declination(doy), lat = toRadians(c.lat());
        double hourAngle = toRadians((t.toEpochSecond() % 86400 / 3600.0 + c.lon() / 15 - 12) * 15);
        double sinElev = sin(lat) * sin(decl) + cos(lat) * cos(decl) * cos(hourAngle);
        double diurnal = cos(2 * PI * (t.getHour() - 15) / 24);
        double season = cos(2 * PI * (doy - (c.lat() >= 0 ? 200 : 17)) / 365.0);
        boolean wet = smooth(c, 1, h, 6) < c.rainChance() / 100;
        int cloud = (int) round(wet ? 70 + 30 * noise(c, 2, h) : min(100, smooth(c, 3, h, 8) * (c.rainChance() * 1.6 + 25)));
        double temp = c.mean() + c.annualSwing() / 2 * season + c.dailySwing() / 2 * diurnal * (1 - cloud / 200.0)
                + smooth(c, 4, h, 24) * 6 - 3 - (wet ? 2 : 0);
        int humidity = (int) round(clamp(c.humidity() + (wet ? 15 : 0) - 12 * diurnal + smooth(c, 5, h, 12) * 10 - 5, 8, 100));
        double wind = c.wind() * (0.4 + 1.2 * smooth(c, 6, h, 6)) + (wet ? 6 : 0);
        int windDeg = (int) (smooth(c, 7, h, 12) * 360) % 360;
        int precipProb = (int) round(wet ? 40 + 55 * noise(c, 8, h) : smooth(c, 8, h, 6) * c.rainChance() * 0.5);
        double liquid = wet && noise(c, 9, h) < 0.65 ? 0.2 + 3 * noise(c, 10, h) : 0;
        boolean storm = liquid > 0 && temp > 20 && noise(c, 11, h) < 0.4;
        boolean fog = liquid == 0 && humidity >= 96 && wind < 10 && temp < 18;
        double snowShare = clamp((2.5 - temp) / 3.5, 0, 1);
        int uv = sinElev > 0 ? (int) round(sinElev * 12 * (1 - 0.7 * cloud / 100.0)) : 0;
        double g = log(humidity / 100.0) + 17.62 * temp / (243.12 + temp);
        double realFeel = temp - (temp < 15 ? 0.12 : 0.04) * wind + (temp > 24 ? (humidity - 40) * 0.1 : 0) + uv * 0.3;
        double visibility = fog ? 0.4 : liquid > 0 ? max(1, 10 - 2 * liquid) : 24 - humidity / 6.0;
        return new Hour(t, sinElev > 0, r1(temp), r1(realFeel), humidity, r1(243.12 * g / (17.62 - g)), r1(wind), windDeg,
                cloud, precipProb, (int) round(precipProb * (1 - snowShare)), (int) round(precipProb * snowShare),
                r1(liquid), storm, fog, noise(c, 13, h), r1(visibility), uv,
                r1(1001 + smooth(c, 12, h, 24) * 24 - (wet ? 6 : 0)));
    }

    /**
     * Only the Metric block is returned, without the Imperial block or UnitType field found in the
     * real current-conditions response. Query parameters such as metric or language have no
     * effect.
     */
    static J current(City c) {
        ZonedDateTime now = ZonedDateTime.now(c.zone()).truncatedTo(ChronoUnit.HOURS);
        Hour h = hour(c, now);
        double lo = h.temp(), hi = h.temp();
        for (int i = 1; i < 24; i++) {
            double t = hour(c, now.minusHours(i)).temp();
            lo = min(lo, t);
            hi = max(hi, t);
        }
        return a(List.of(o("LocalObservationDateTime", ISO.format(now), "EpochTime", now.toEpochSecond(),
                "WeatherText", PHRASES[h.icon()], "WeatherIcon", h.icon(), "HasPrecipitation", h.liquid() > 0,
                "IsDayTime", h.day(), "Temperature", metric(h.temp(), "C"), "RealFeelTemperature", metric(h.realFeel(), "C"),
                "RelativeHumidity", h.humidity(), "DewPoint", metric(h.dewPoint(), "C"),
                "Wind", o("Direction", dir(h.windDeg()), "Speed", metric(h.wind(), "km/h")),
                "UVIndex", h.uv(), "Visibility", metric(h.visibility(), "km"), "CloudCover", h.cloud(),
                "Pressure", metric(h.pressure(), "mb"), "Precip1hr", metric(h.liquid(), "mm"),
                "TemperatureSummary", o("Past24HourRange", o("Minimum", metric(lo, "C"), "Maximum", metric(hi, "C"))))));
    }

    /**
     * Units are always metric, whatever the request asks. The real hourly forecast reports
     * imperial units unless metric=true is sent.
     */
    static J hourly(City c) {
        ZonedDateTime now = ZonedDateTime.now(c.zone()).truncatedTo(ChronoUnit.HOURS);
        List<J> list = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            Hour h = hour(c, now.plusHours(i));
            list.add(o("DateTime", ISO.format(h.time()), "EpochDateTime", h.time().toEpochSecond(),
                    "WeatherIcon", h.icon(), "IconPhrase", PHRASES[h.icon()], "HasPrecipitation", h.liquid() > 0,
                    "IsDaylight", h.day(), "Temperature", val(h.temp(), "C"), "RealFeelTemperature", val(h.realFeel(), "C"),
                    "DewPoint", val(h.dewPoint(), "C"), "Wind", o("Speed", val(h.wind(), "km/h"), "Direction", dir(h.windDeg())),
                    "RelativeHumidity", h.humidity(), "Visibility", val(h.visibility(), "km"), "UVIndex", h.uv(),
                    "CloudCover", h.cloud(), "PrecipitationProbability", h.precipProb(), "RainProbability", h.rainProb(),
                    "SnowProbability", h.snowProb(), "TotalLiquid", val(h.liquid(), "mm")));
        }
        return a(list);
    }

    /**
     * The Headline carries only Text, and Sun and Moon only the fields built below, fewer than the
     * real daily forecast returns; the Moon has no rise or set times.
     */
    static J daily(City c) {
        LocalDate today = LocalDate.now(c.zone());
        List<J> days = new ArrayList<>();
        String headline = null;
        for (int d = 0; d < 10; d++) {
            LocalDate date = today.plusDays(d);
            ZonedDateTime start = date.atStartOfDay(c.zone()), at7 = date.atTime(7, 0).atZone(c.zone());
            List<Hour> hours = new ArrayList<>();
            for (int i = 0; i < 31; i++) hours.add(hour(c, start.plusHours(i)));
            double lo = 99, hi = -99;
            Hour wettest = hours.get(0);
            for (Hour h : hours.subList(0, 24)) {
                lo = min(lo, h.temp());
                hi = max(hi, h.temp());
                if (h.liquid() > wettest.liquid()) wettest = h;
            }
            if (headline == null && wettest.liquid() >= 1) {
                headline = "Expect " + PHRASES[wettest.icon()].toLowerCase(Locale.ROOT) + " "
                        + (d == 0 ? "today" : date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            }
            double w0 = toDegrees(acos(clamp(-tan(toRadians(c.lat())) * tan(declination(date.getDayOfYear())), -1, 1))) / 15;
            long noon = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond() + round((12 - c.lon() / 15) * 3600);
            double age = ((at7.toEpochSecond() - 947182440L) / 86400.0 % 29.530588 + 29.530588) % 29.530588;
            days.add(o("Date", ISO.format(at7), "EpochDate", at7.toEpochSecond(),
                    "Sun", o("EpochRise", noon - round(w0 * 3600), "EpochSet", noon + round(w0 * 3600)),
                    "Moon", o("Phase", MOON[(int) floor(age / 29.530588 * 8 + 0.5) % 8], "Age", (int) age),
                    "Temperature", o("Minimum", val(lo, "C"), "Maximum", val(hi, "C")),
                    "Day", part(hours.subList(7, 19), true, "high " + round(hi)),
                    "Night", part(hours.subList(19, 31), false, "low " + round(lo))));
        }
        return o("Headline", o("Text", headline != null ? headline : "No precipitation expected over the next 10 days"),
                "DailyForecasts", a(days));
    }

    static J part(List<Hour> hs, boolean isDay, String tempText) {
        Hour rep = hs.get(6);
        double liquid = 0, wind = 0;
        int cloud = 0, hum = 0, humMin = 100, humMax = 0, pp = 0, rp = 0, sp = 0;
        for (Hour h : hs) {
            liquid += h.liquid();
            wind += h.wind();
            cloud += h.cloud();
            hum += h.humidity();
            humMin = min(humMin, h.humidity());
            humMax = max(humMax, h.humidity());
            pp = max(pp, h.precipProb());
            rp = max(rp, h.rainProb());
            sp = max(sp, h.snowProb());
            if (h.liquid() > rep.liquid()) rep = h;
        }
        int n = hs.size(), icon = rep.icon(isDay, cloud / n);
        String phrase = PHRASES[icon];
        return o("Icon", icon, "IconPhrase", phrase, "HasPrecipitation", liquid > 0, "ShortPhrase", phrase,
                "LongPhrase", phrase + "; " + tempText + "\u00b0C" + (pp >= 30 ? ", " + pp + "% chance of precipitation" : ""),
                "PrecipitationProbability", pp, "RainProbability", rp, "SnowProbability", sp,
                "Wind", o("Speed", val(wind / n, "km/h"), "Direction", dir(rep.windDeg())),
                "TotalLiquid", val(liquid, "mm"), "CloudCover", cloud / n,
                "RelativeHumidity", o("Minimum", humMin, "Maximum", humMax, "Average", hum / n));
    }

    static J val(double v, String unit) {
        return o("Value", r1(v), "Unit", unit);
    }

    static J metric(double v, String unit) {
        return o("Metric", val(v, unit));
    }

    static J dir(int deg) {
        String name = COMPASS[(int) round(deg / 22.5) % 16];
        return o("Degrees", deg, "Localized", name, "English", name);
    }

    static double declination(int dayOfYear) {
        return toRadians(23.44) * sin(2 * PI * (284 + dayOfYear) / 365.0);
    }

    static double r1(double v) {
        return round(v * 10) / 10.0;
    }

    static double clamp(double v, double lo, double hi) {
        return max(lo, min(hi, v));
    }

    // Deterministic value in [0, 1) per city, purpose (salt) and step.
    static double noise(City c, int salt, long k) {
        long x = c.key().hashCode() * 0x9E3779B97F4A7C15L + salt * 0xBF58476D1CE4E5B9L + k;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        return ((x ^ (x >>> 31)) >>> 11) / (double) (1L << 53);
    }

    // noise eased between steps of `period` hours, so values drift from hour to hour.
    static double smooth(City c, int salt, long h, int period) {
        long k = Math.floorDiv(h, period);
        double f = (h - k * period) / (double) period;
        f = f * f * (3 - 2 * f);
        return noise(c, salt, k) * (1 - f) + noise(c, salt, k + 1) * f;
    }
}
