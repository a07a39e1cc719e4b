/*
 * Runs a text location search on the network pool: builds the search URL from the encoded query
 * and the device language, parses the JSON array response into LocationModel objects, and posts
 * the list with its query through LocationEvents. Parse and encoding failures are only logged, so
 * nothing is posted for them. showEmptyMessage shows the no-match toast on the UI thread.
 */
package lib.weather.core.location;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.executor.ThreadPools;
import app.weather.data.events.LocationEvents;
import app.weather.data.requests.LocationLookup;
import app.weather.store.WeatherDataLoader;

import com.garvolix.weatherlib.models.LocationModel;
import com.weather.today.forecast.local.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Text search for locations. Results reach the SearchResultListener registered through
 * LocationEvents, on the main thread.
 */
public class LocationSearcher {

    public interface SearchResultListener {
        void onSearchResult(List<LocationModel> results, String query, boolean fromPlaceId);
    }

    public static void startSearch(Context context, String query) {
        ThreadPools.getInstance().getNetworkPool().execute(() -> {
            try {
                // URL-encoding keeps spaces and symbols in the query from breaking the URL; UTF-8
                // is a charset every Java platform supports.
                String url = context.getString(R.string.api_location_search, URLEncoder.encode(query, "UTF-8"),
                        WeatherDataLoader.getLanguage(context));
                // Text that is not a JSON array, an empty response included, throws JSONException
                // and ends the search without a post.
                JSONArray array = new JSONArray(WeatherDataLoader.fetchUrl(url));
                List<LocationModel> results = new ArrayList<LocationModel>();
                for (int i = 0; i < array.length(); i++) {
                    // An element that is not a JSON object throws from getJSONObject, which drops
                    // the whole result list.
                    results.add(LocationLookup.parse(array.getJSONObject(i)));
                }
                // fromPlaceId is false for text searches; an empty array still posts an empty
                // list.
                LocationEvents.getInstance().postSearchResult(results, query, false);
            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });
    }

    public static void showEmptyMessage(Activity activity, String query) {
        // The query fills the format argument of the no_location_found string.
        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.no_location_found, query),
                Toast.LENGTH_SHORT).show());
    }
}
