package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.settings.AppLog;
import app.ui.settings.LegacyBaseFragment;
import app.ui.settings.WeatherFragment;

import com.garvolix.weatherlib.models.LocationModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForecastPagerAdapter extends FragmentPagerAdapter {

    private List<LocationModel> locations;
    /**
     * Keyed by the position as a string. An entry is added when getItem creates a fragment and removed
     * in destroyItem.
     */
    private Map<String, Fragment> fragments = new HashMap<>();

    public ForecastPagerAdapter(FragmentManager fm, List<LocationModel> models) {
        super(fm);
        this.locations = models;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Logged at error level every time a fragment is created.
        AppLog.error("currentTab adapter " + position+"___"+locations.get(position).getName());
        WeatherFragment weatherFragment =  WeatherFragment.newInstance(locations.get(position), position);
        fragments.put(""+position, weatherFragment);
        return weatherFragment;
    }

    public  WeatherFragment getTabFragment(int position){
        // The instanceof check is false for null, so a position with no entry returns null.
        LegacyBaseFragment fragment = (LegacyBaseFragment) fragments.get(""+position);
        if (!(fragment instanceof WeatherFragment)) {
            return null;
        }

        return (WeatherFragment)fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The entry is dropped after super runs, so getTabFragment returns null for this position
        // until getItem creates a new fragment.
        fragments.remove(""+position);
    }

}
