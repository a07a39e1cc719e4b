/*
 * Shows a two-tab settings screen: a ViewPager whose adapter builds a WidgetPickerFragment for
 * position 0 or 1, with the tabs labelled widget and notification. initViews sets up the tabs and
 * the banner, and the toolbar's back arrow pops the activity's back stack.
 */
package app.ui.settings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.AdBannerBuilder;

import com.google.android.material.tabs.TabLayout;
import com.elteren.today.helper.MyApplication;
import com.weather.today.forecast.local.R;

public class WidgetSettingsFragment extends BaseFragment {
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;

    /**
     * setupWithViewPager creates one tab per adapter page, so tabs 0 and 1 exist when labelled;
     * the adapter gives no page titles, hence the explicit texts.
     */
    private void setupTabs() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(getString(R.string.widget));
        tabLayout.getTabAt(1).setText(getString(R.string.notification));
    }

    private void loadAd() {
        // The banner is built only while MyApplication.initialized is false.
        if (!MyApplication.initialized) {
            FrameLayout frameLayout = findViewById(R.id.fl_ad_banner);
            AdBannerBuilder.create(requireActivity(), frameLayout).setAdUnitId(getString(R.string.admod_banner_id)).load();
        }
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(
                view -> requireActivity().getSupportFragmentManager().popBackStack()
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_fragment;
    }

    @Override
    public void initViews() {
        setupTabs();
        loadAd();
    }

    public static WidgetSettingsFragment newInstance() {
        Bundle args = new Bundle();
        WidgetSettingsFragment fragment = new WidgetSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages live in the child fragment manager from setupTabs, and getItem runs only for a
         * page not yet created.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return WidgetPickerFragment.newInstance(position);
        }
    }
}
