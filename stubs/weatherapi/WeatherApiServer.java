// Stands in for the weather web API server (AccuWeather-shaped JSON) that these machines can't reach:
// location search and lookup, the place-name and IP lookups, and routing to the forecasts in Weather.
package weatherapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherApiServer {

    record City(String key, String name, String country, String countryId, String admin, double lat, double lon,
                ZoneId zone, double mean, double annualSwing, double dailySwing, double humidity, double rainChance,
                double wind) {
    }

    record J(String s) {
        public String toString() {
            return s;
        }
    }

    static List<City> cities = new ArrayList<>();

    public static HttpServer start(int port) throws IOException {
        List<City> list = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("weather.api.cities", "stubs/weatherapi/cities.csv")))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split(",");
            list.add(new City(f[0], f[1], f[2], f[3], f[4], d(f[5]), d(f[6]), ZoneId.of(f[7]),
                    d(f[8]), d(f[9]), d(f[10]), d(f[11]), d(f[12]), d(f[13])));
        }
        cities = list;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WeatherApiServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.getInteger("weather.api.port", 8089));
        System.out.println("weather API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body;
        int status = 200;
        try {
            body = route(path, query(ex.getRequestURI().getRawQuery()));
            if (body == null) {
                status = 404;
                body = o("Message", "Not found: " + path).s;
            }
        } catch (RuntimeException e) {
            status = 400;
            body = o("Message", "Bad request: " + e).s;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (path.equals("/geolookup") ? "text/plain" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Requests are answered without any apikey check, and query parameters other than q, lat and
     * lon are ignored. The real service refuses calls without a valid key.
     */
    static String route(String p, Map<String, String> q) {
        if (p.equals("/locations/v1/cities/geoposition/search")) {
            String[] ll = q.get("q").split(",");
            return location(nearest(d(ll[0]), d(ll[1]))).s;
        }
        // Searches only the cities read from the CSV file, by case-insensitive substring of the
        // name, so names outside that list give an empty array.
        if (p.equals("/locations/v1/cities/search")) {
            String text = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            List<J> found = new ArrayList<>();
            for (City c : cities) if (c.name().toLowerCase(Locale.ROOT).contains(text)) found.add(location(c));
            return a(found).s;
        }
        if (p.equals("/geolookup")) {
            City c = nearest(d(q.get("lat")), d(q.get("lon")));
            return ")]}'\n" + a(List.of(0, a(List.of(c.name(), c.country()))));
        }
        if (p.equals("/ip")) {
            City c = byKey(System.getProperty("weather.api.ip.city", cities.get(0).key()));
            return o("lat", c.lat(), "lon", c.lon()).s;
        }
        String[] prefixes = {"/locations/v1/", "/currentconditions/v1/", "/forecasts/v1/hourly/24hour/", "/forecasts/v1/daily/10day/"};
        for (int i = 0; i < prefixes.length; i++) {
            if (!p.startsWith(prefixes[i])) continue;
            City c = byKey(p.substring(prefixes[i].length()));
            if (c == null) return null;
            return (i == 0 ? location(c) : i == 1 ? Weather.current(c) : i == 2 ? Weather.hourly(c) : Weather.daily(c)).s;
        }
        return null;
    }

    static J location(City c) {
        double offset = c.zone().getRules().getOffset(Instant.now()).getTotalSeconds() / 3600.0;
        return o("Key", c.key(), "LocalizedName", c.name(), "EnglishName", c.name(),
                "Country", o("ID", c.countryId(), "LocalizedName", c.country()),
                "AdministrativeArea", o("LocalizedName", c.admin()),
                "TimeZone", o("Name", c.zone().getId(), "GmtOffset", offset),
                "GeoPosition", o("Latitude", c.lat(), "Longitude", c.lon()));
    }

    static City byKey(String key) {
        for (City c : cities) if (c.key().equals(key)) return c;
        return null;
    }

    static City nearest(double lat, double lon) {
        City best = null;
        double bestAngle = 10;
        for (City c : cities) {
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(c.lat());
            double angle = Math.acos(Math.min(1, Math.sin(p1) * Math.sin(p2)
                    + Math.cos(p1) * Math.cos(p2) * Math.cos(Math.toRadians(c.lon() - lon))));
            if (angle < bestAngle) {
                bestAngle = angle;
                best = c;
            }
        }
        return best;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static double d(String s) {
        return Double.parseDouble(s.trim());
    }

    // JSON text: o(key, value, ...) an object, a(list) an array; values are String, Number, Boolean or J.
    static J o(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : ",").append(v(kv[i])).append(':').append(v(kv[i + 1]));
        return new J(b.append('}').toString());
    }

    static J a(List<?> items) {
        StringBuilder b = new StringBuilder("[");
        for (Object x : items) b.append(b.length() > 1 ? "," : "").append(v(x));
        return new J(b.append(']').toString());
    }

    static String v(Object x) {
        if (!(x instanceof String s)) return String.valueOf(x);
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 32 || ch > 126) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }
}
