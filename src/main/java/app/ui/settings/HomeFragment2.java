/*
 * Builds the home screen: a settings drawer, a toolbar and a swipeable pager with one weather page
 * per saved location, plus banner and native ads. initViews wires the views, registers a broadcast
 * receiver and then loads locations from the database on a background task. The pager is built
 * from that result on the main thread. The shared locations list backs the pager adapter and is
 * changed in place by the add and delete callbacks from the location screen. The current tab
 * reaches other components through a stored preference and broadcasts, and title and unit changes
 * come back through the receiver and callbacks.
 */
package app.ui.settings;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.util.AdBannerBuilder;
import app.util.AdManager;
import app.util.AppUtils;
import app.ui.adapter.ForecastPagerAdapter;
import app.ui.location.WeatherServiceApi;
import app.db.LocationDbHelper;
import app.core.weather.transformer.PageTransformer;
import app.settings.AppLog;
import app.settings.DialogHelper;
import app.settings.PrefsStore;
import app.settings.ThemeHelper;
import app.settings.UnitFormatter;
import app.settings.WindowUtils;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyDetail;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.garvolix.weatherlib.models.LocationModel;
import com.elteren.today.activity.MainActivity;
import com.elteren.today.activity.SplashActivity;
import com.elteren.today.custom.ToggleSwitch;
import com.elteren.today.helper.MyApplication;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Acts as the click listener for every drawer row and as the listener for location add, delete and
 * select events. It also receives the weather service's name and forecast callbacks.
 */
public class HomeFragment2 extends BaseFragment implements View.OnClickListener , ManageLocationFragment.LocationActionListener,
        WeatherServiceApi.LoadCallback, WeatherServiceApi.ForecastCallback {
    /**
     * Serves both as the number of native ads asked for in one request and as the value
     * nativeAdCount is set to when loading fails.
     */
    public static final int MAX_NATIVE_ADS = 3;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public TextView toolbarTitle;
    public TextView yourName;
    public ToggleSwitch temperatureSwitch;
    public ImageView manageLocationIcon;
    public ImageView temperatureIcon;
    public ImageView notificationIcon;
    public ImageView prepareDayIcon;
    public ImageView unitsIcon;
    public ImageView widgetIcon;
    public ImageView timeIcon;
    public ImageView yourNameIcon;
    public ImageView themeIcon;
    public ImageView moreAppIcon;
    public ImageView shareIcon;
    public ImageView functionIcon;

    public CircleIndicator circleIndicator;
    public ViewPager viewPager;
    public ForecastPagerAdapter pagerAdapter;
    public WeatherServiceApi weatherService;
    /**
     * Holds the same list object given to ForecastPagerAdapter, so it is changed in place rather
     * than replaced, keeping the adapter's view of the pages in step.
     */
    public List<LocationModel> locations = new ArrayList<>();
    public List<LocationModel> pendingLocations = new ArrayList<>();
    public ProgressDialog loadingDialog;
    /**
     * Counts native ads delivered by the ad loader. A load failure sets it to MAX_NATIVE_ADS.
     */
    public int nativeAdCount = 0;
    public WormDotsIndicator wormIndicator;

    /**
     * Delegates entirely to the base fragment, which inflates the layout returned by getLayoutId.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Order matters here: the loading dialog and view lookups come first because the receiver and
     * drawer toggle use those fields. Locations load last, because their background task ends by
     * building the pager from views found earlier.
     */
    @Override
    public void initViews() {
        AppLog.error("xxx init home page");
        // Makes the status bar translucent on API 21 and above so content can draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = requireActivity().getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
        }
        initLoadingDialog();
        setupViews();
        registerUpdateReceiver();
        setupDrawerToggle();
        setClickListeners();
        loadLocations();
        loadBannerAd();
        loadNativeAd();

    }

    /**
     * Handles broadcasts from other screens while this fragment is alive. It syncs the toolbar
     * title, the unit switch and the loading dialog. Several registered actions fall through
     * without doing anything.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "update_title_location_name":
                        String textTitle = intent.getStringExtra("extra_location_name");
                        // Defaults to tab 0 when the sender omitted the extra, so an untagged
                        // title is shown only while the first page is selected.
                        int currentTabPosition = intent.getIntExtra("extra_current_tab_weather", 0);
                        if (textTitle == null) {
                            return;
                        }
                        // A title from a page that is not currently visible is dropped, so
                        // off-screen pages loading in the background cannot overwrite the toolbar.
                        if (toolbarTitle != null && currentTabPosition == viewPager.getCurrentItem()) {
                            toolbarTitle.setText(textTitle);
                        }
                        break;
                    case "action_change_value_temperature":
                        if (temperatureSwitch != null)
                            temperatureSwitch.setCheckedTogglePosition(!(UnitFormatter.isCelsius()) ? 1 : 0);
                        break;
                    case "action_update_ui_main":
                        break;
                    case "complete_first_loading_weather":
                        // Dismisses only a dialog that is actually showing, so the broadcast can
                        // arrive more than once without harm.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        break;
                    case "action_reload_page":
                        break;
                }
            }
        }


    };

    /**
     * Dispatches on the clicked drawer row's id. Most branches close the drawer and open another
     * screen, and several also ask the host activity for an interstitial ad.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_background:
                closeDrawer();
                showBackgroundPage();
                break;
            case R.id.view_manage_location:
                showFragment(ManageLocationFragment.newInstance(this), 1);
                ((MainActivity) requireActivity()).showInterstitialAd(true);
                closeDrawer();
                break;
            case R.id.view_notification:
                replaceFragment(NotificationSettingsFragment.newInstance());
                ((MainActivity) requireActivity()).showInterstitialAd(true);
                closeDrawer();
                break;
            case R.id.view_prepare_your_day:
                replaceFragment(PrepareDayFragment.newInstance());
                ((MainActivity) requireActivity()).showInterstitialAd(true);
                closeDrawer();
                break;
            case R.id.view_function:
                replaceFragment(FunctionFragment.newInstance());
                closeDrawer();
                break;
            case R.id.view_theme:
                closeDrawer();
                // Reads the saved theme index with a default of 1. It is passed as the preselected
                // item, so 0 selects the light entry and 1 the dark entry.
                int currentTheme = PrefsStore.getInstance().getValue("theme", Integer.class, 1);
                DialogHelper.showChoiceDialog(getContext(), getString(R.string.themes), new String[]{getContext().getString(R.string.light), getString(R.string.dark)},
                        currentTheme,
                        (dialog, which) -> {
                            dialog.dismiss();
                            // Writes the chosen index and restarts the app, so nothing after this
                            // line runs on a live screen.
                            switchTheme(which);
                        });
                break;
            case R.id.view_units_settings:
                ((MainActivity)requireActivity()).showInterstitialAd(true);

                showFragment(UnitSettingFragment.newInstance(), 1);
                closeDrawer();
                break;
            case R.id.view_weather_widget:
                closeDrawer();
                showWeatherWidgetPage();
                ((MainActivity)requireActivity()).showInterstitialAd(true);

                break;
            case R.id.view_your_name:
                showNameDialog();
                break;
            case R.id.view_share:
                closeDrawer();
                shareApp();
                break;
            case R.id.view_more_app:
                closeDrawer();
                AppUtils.showMoreApps(getFragmentManager());
                break;
            case R.id.time_to_update:
                closeDrawer();
                showUpdateTimeDialog();
                break;
        }
    }

    /**
     * Finds the drawer by id in this fragment's view each time rather than using the drawerLayout
     * field.
     */
    private void closeDrawer() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
    }

    /**
     * Non-cancelable, so once shown it stays until the "complete_first_loading_weather" broadcast
     * dismisses it.
     */
    public void initLoadingDialog() {
        loadingDialog = new ProgressDialog(requireContext());
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);
    }

    private void loadLocations() {
        new LoadLocationsTask().execute();
    }

    /**
     * Reads every stored location into the shared list on a worker thread, then builds the pager
     * on the main thread in onPostExecute.
     */
    public class LoadLocationsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            // Clearing first keeps a repeated run from duplicating entries in the list.
            locations.clear();
            locations.addAll(LocationDbHelper.getInstance(getContext()).getAllLocations());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A screen left or destroyed while loading has no view to build the pager in.
            if (getView() == null) {
                return;
            }
            // Fall back to a single "home" location when none are stored yet
            if (locations.size() == 0) {
                // Writes the home row to the database as well as adding it to memory, so the next
                // load finds one stored location and skips this branch.
                LocationDbHelper.getInstance(getContext()).insertHomeLocation();
                LocationModel locationModel = new LocationModel();
                locationModel.setLocationKey("home");
                locationModel.setName("home");
                locationModel.setHomeFlag(0);
                locations.add(locationModel);
            }
            setupViewPager();
        }
    }

    /**
     * Connects the adapter, page transformer and whichever dot indicator suits the API level, then
     * opens on the first page and records it as the current tab.
     */
    private void setupViewPager() {
        wormIndicator = findViewById(R.id.worm_dots_indicator);
        viewPager = findViewById(R.id.viewPager);
        circleIndicator = findViewById(R.id.indicator);

        pagerAdapter = new ForecastPagerAdapter(getChildFragmentManager(), locations);
        // Passing false keeps the normal drawing order of pages while PageTransformer animates
        // each swipe.
        viewPager.setPageTransformer(false, new PageTransformer());
        // The worm indicator is shown on API 21 and above, and the circle indicator on older
        // versions. Only one is visible at a time, but both are bound to the pager below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wormIndicator.setVisibility(View.VISIBLE);
            circleIndicator.setVisibility(View.GONE);
        } else {
            wormIndicator.setVisibility(View.GONE);
            circleIndicator.setVisibility(View.VISIBLE);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                AppLog.error("onPageSelected " + i);
                PrefsStore.getInstance().putValue("current_tab_weather", i);
                requireContext().sendBroadcast(new Intent("reload fragment").putExtra("current_tab", i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(pagerAdapter);
        circleIndicator.setViewPager(viewPager);
        // Setting the limit to the location count keeps every page alive. With 3 locations, up to
        // 3 pages on each side stay in memory, so swiping back never rebuilds a page.
        viewPager.setOffscreenPageLimit(locations.size());
        viewPager.setCurrentItem(0);

        wormIndicator.setViewPager(viewPager);

        // Stores 0 directly to match the page selected just above.
        PrefsStore.getInstance().putValue("current_tab_weather", 0);

        updateDrawerBackground();
    }

    /**
     * Takes the weather service from the host, which must be MainActivity or the cast fails. It
     * then reads the saved name and unit choice into the drawer and picks a light or dark icon for
     * each row.
     */
    private void setupViews() {
        weatherService = ((MainActivity) requireContext()).getWeatherService();
        if (weatherService != null) {
            weatherService.setListener(this);
            weatherService.setCallback(this);
        }

        toolbarTitle = findViewById(R.id.toolbar_title);
        yourName = findViewById(R.id.tv_your_name);
        // When no name has been saved, the default is the localized string R.string.you, so the
        // header always shows a greeting.
        String name = PrefsStore.getInstance().getValue("save_your_name", String.class, getString(R.string.you));
        this.yourName.setText(getString(R.string.hi) + " " + name);
        temperatureSwitch = findViewById(R.id.switch_temperature);
        temperatureSwitch.setCheckedTogglePosition(!(UnitFormatter.isCelsius()) ? 1 : 0);

        manageLocationIcon = findViewById(R.id.iv_manage_location);
        temperatureIcon = findViewById(R.id.iv_temperature);
        notificationIcon = findViewById(R.id.iv_notification);
        prepareDayIcon = findViewById(R.id.iv_prepare_yourday);
        unitsIcon = findViewById(R.id.iv_units_settings);
        widgetIcon = findViewById(R.id.iv_weather_widget);
        timeIcon = findViewById(R.id.iv_time_to_update);
        yourNameIcon = findViewById(R.id.iv_your_name);
        themeIcon = findViewById(R.id.iv_theme);
        moreAppIcon = findViewById(R.id.iv_more_app);
        shareIcon = findViewById(R.id.iv_share);
        functionIcon = findViewById(R.id.iv_function);
        this.temperatureSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> {
            // Position 0 means Celsius, matching how the switch is initialised from
            // UnitFormatter.isCelsius().
            PrefsStore.getInstance().putValue("is_temperature_f", position == 0);
            requireContext().sendBroadcast(new Intent("action_change_value_temperature_from_main"));
        });
        // Each row picks its light or dark icon from the current theme. A theme change takes
        // effect only after switchTheme restarts the app.
        manageLocationIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_manager_local : R.drawable.ic_manager_local_dark);
        prepareDayIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_yourday : R.drawable.ic_yourday_dark);
        temperatureIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_temper : R.drawable.nt_ic_temper);
        notificationIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_notifi : R.drawable.nt_ic_notifi);
        unitsIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_unit : R.drawable.nt_ic_unit);
        widgetIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_widget : R.drawable.nt_ic_widget);
        timeIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_time : R.drawable.nt_ic_time);
        yourNameIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_yourname : R.drawable.nt_ic_yourname);
        themeIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_themes : R.drawable.nt_ic_themes);
        moreAppIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_more_app : R.drawable.ic_more_app_dark);
        shareIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_share : R.drawable.nt_ic_share);
        functionIcon.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_funcition : R.drawable.ic_funcition_dark);

    }

    /**
     * Looks up the drawer in the activity's hierarchy and does nothing when it is absent. The
     * background is white in the light theme and black otherwise.
     */
    private void updateDrawerBackground() {
        View drawerView = requireActivity().findViewById(R.id.drawer_layout);
        if (drawerView == null) {
            return;
        }
        drawerView.setBackgroundColor(ThemeHelper.isLightTheme() ? getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_black));
    }

    /**
     * Passes an empty arguments bundle, so the fragment reads all its state from preferences and
     * the database.
     */
    public static HomeFragment2 newInstance() {
        Bundle args = new Bundle();
        HomeFragment2 fragment = new HomeFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Slides the given screen over the main container and adds it to the back stack, so Back
     * returns to this home screen.
     */
    private void replaceFragment(LegacyBaseFragment fragment) {
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                .replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Uses the same slide animations and back-stack entry as replaceFragment, with the background
     * screen as target.
     */
    private void showBackgroundPage() {
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                .replace(R.id.main_container, BackgroundFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Routes every drawer row to onClick. A row with no matching case there does nothing when
     * tapped.
     */
    private void setClickListeners() {
        findViewById(R.id.view_manage_location).setOnClickListener(this);
        findViewById(R.id.view_notification).setOnClickListener(this);
        findViewById(R.id.view_prepare_your_day).setOnClickListener(this);
        findViewById(R.id.view_function).setOnClickListener(this);
        findViewById(R.id.view_temperature).setOnClickListener(this);
        findViewById(R.id.view_theme).setOnClickListener(this);
        findViewById(R.id.view_units_settings).setOnClickListener(this);
        findViewById(R.id.view_your_name).setOnClickListener(this);
        findViewById(R.id.view_share).setOnClickListener(this);
        findViewById(R.id.view_more_app).setOnClickListener(this);
        findViewById(R.id.time_to_update).setOnClickListener(this);
        findViewById(R.id.view_background).setOnClickListener(this);
        findViewById(R.id.view_weather_widget).setOnClickListener(this);
    }

    /**
     * Turns off the default hamburger indicator and shows a theme-dependent icon instead. Because
     * the built-in indicator is off, this listener handles opening and closing the drawer itself.
     */
    private void setupDrawerToggle() {
        drawerLayout = findViewById(R.id.drawer_layout);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                ThemeHelper.isLightTheme() ? R.drawable.ic_noti :
                        R.drawable.nt_ic_noti, requireActivity().getTheme());
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, getToolbar(),
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.setDrawerIndicatorEnabled(false);
        // syncState runs before the custom icon is set, so the icon is applied after the toggle's
        // own state update.
        drawerToggle.syncState();
        drawerToggle.setHomeAsUpIndicator(drawable);

        drawerToggle.setToolbarNavigationClickListener(v -> {
            // Ignore the toggle while the first tab is still loading
            if (pagerAdapter != null && pagerAdapter.getTabFragment(0) != null) {
                if (pagerAdapter.getTabFragment(0).loading) {
                    return;
                }
            }
            if (drawerLayout.isDrawerVisible(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /**
     * Must be paired with the unregister in onDestroy. The receiver holds a reference to this
     * fragment for as long as it stays registered.
     */
    private void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_add_location");
        filter.addAction("action_open_tab_weather");
        filter.addAction("update_title_location_name");
        filter.addAction("action_change_value_temperature");
        filter.addAction("action_update_ui_main");
        filter.addAction("action_reload_page");
        filter.addAction("complete_first_loading_weather");
        requireContext().registerReceiver(updateReceiver, filter);
    }

    /**
     * Unregistering throws when the receiver was never registered or the fragment has no context.
     * Both cases are caught and logged so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            requireContext().unregisterReceiver(updateReceiver);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Returns true only when it actually closed an open drawer, letting a caller treat a back
     * press as handled. Otherwise it returns false and changes nothing.
     */
    public boolean closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return true;
        }
        return false;
    }

    /**
     * Applies a transparent status bar on API 21 and above, a translucent one on API 19 and 20,
     * and nothing on older versions.
     */
    public void applyWindowStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowUtils.setTransparentStatusBar(requireActivity().getWindow());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowUtils.setTranslucentStatusBar(requireActivity().getWindow());
        }
    }

    /**
     * The index from the choice dialog is stored as the theme, 0 for light and 1 for dark. The
     * splash activity then starts in a fresh task with clear-top, and the current activity
     * finishes.
     */
    private void switchTheme(int which) {
        PrefsStore.getInstance().putValue("theme", which);
        // Restart from the splash screen so the new theme is applied everywhere
        Intent mStartActivity = new Intent(requireContext(), SplashActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mStartActivity);
        requireActivity().finish();

    }

    /**
     * Sends a plain-text share intent holding the app's store-page address, built from the package
     * name, and lets the system offer the apps that can send it.
     */
    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Supplies the layout the base class inflates in onCreateView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.framgent_main;
    }

    /**
     * Called when a location is picked in the location manager, and jumps the pager to that
     * location's page.
     */
    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * The weather service may call this off the main thread, so the update is posted to the UI
     * thread. The isAdded check skips it once the fragment is detached.
     */
    @Override
    public void onNameUpdated(String title, int position) {
        if (isAdded()) {
            requireActivity().runOnUiThread(() -> {
                AppLog.error("current item: " + toolbarTitle);
                // Titles from pages other than the visible one are ignored, as in the broadcast
                // receiver, and so are titles that arrive before the pager is built.
                if (toolbarTitle != null && viewPager != null && position == viewPager.getCurrentItem()) {
                    toolbarTitle.setText(title);
                }

            });
        }
    }

    /**
     * The menu item returns to the first page and broadcasts "action_refresh_home" so that page
     * refreshes. Returning true marks the click as consumed.
     */
    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.menu_find_location);
        toolbar.getMenu().findItem(R.id.item_manage_location).setOnMenuItemClickListener(item -> {
            viewPager.setCurrentItem(0);
            requireContext().sendBroadcast(new Intent("action_refresh_home"));
            return true;
        });
    }

    /**
     * Appends the new location to the end of the shared list and refreshes the adapter. It raises
     * the offscreen limit to keep all pages alive, then shows the first page.
     */
    @Override
    public void onLocationAdded(LocationModel location, int position) {
        AppLog.error("xxx current position: " + viewPager.getCurrentItem());
        locations.add(location);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(locations.size());
        AppLog.error("xxx 111111111111111");

        viewPager.setCurrentItem(0);
        AppLog.error("xxx 222222222222");
    }

    /**
     * Keeps the user near the page they were viewing after a delete, limited to the last page that
     * remains.
     */
    @Override
    public void onLocationDeleted(LocationModel location, int position) {

        // Detaching the adapter first makes the pager drop its page fragments and rebuild them
        // from the shortened list when the adapter is set again below. Detaching also resets the
        // current item to 0, so the shown tab is read before.
        int currentTabPosition = viewPager.getCurrentItem();
        viewPager.setAdapter(null);
        locations.remove(position);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(locations.size());
        circleIndicator.setViewPager(viewPager);
        wormIndicator.setViewPager(viewPager);
        AppLog.error("xxx reload adapter after deleted " + viewPager.getCurrentItem());
        // After re-attaching, the pager is already on page 0, so nothing more is needed when that
        // was the shown tab.
        if (currentTabPosition == 0) {
            return;
        }
        // With 3 locations and page 2 shown, deleting index 2 leaves 2 locations. The saved
        // position 2 is then out of range and is clamped to 1.
        if (currentTabPosition >= locations.size()) {
            currentTabPosition = locations.size() - 1;
        }
        viewPager.setCurrentItem(currentTabPosition);
    }

    /**
     * Left empty: the forecast callback interface requires it, but this screen shows no hourly
     * data itself.
     */
    @Override
    public void onHourlyDetailsLoaded(List<HourlyDetail> hourlyDetails) {

    }

    /**
     * Left empty for the same reason; daily forecasts are shown by the page fragments, not here.
     */
    @Override
    public void onDailyDetailsLoaded(List<DailyForecast> dailyDetails) {

    }

    /**
     * Opens the widget settings screen with the same slide animations and back-stack entry as the
     * other drawer pages.
     */
    private void showWeatherWidgetPage() {
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                .replace(R.id.main_container, WidgetSettingsFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shows an edit dialog prefilled with the saved name. OK saves through saveName, and Cancel
     * closes without saving.
     */
    private void showNameDialog() {
        closeDrawer();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), ThemeHelper.getAlertDialogStyle());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_your_name, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        EditText edtName = view.findViewById(R.id.edt_name_file);
        String name = PrefsStore.getInstance().getValue("save_your_name", String.class, getString(R.string.you));
        edtName.setText(name);
        // Puts the cursor after the last character so typing extends the name rather than
        // inserting before it.
        edtName.setSelection(edtName.getText().toString().length());
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The input is trimmed, so a name of only spaces becomes empty and is rejected in
            // saveName.
            String nameInput = edtName.getText().toString().trim();
            saveName(nameInput, dialog);
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * On empty input it shows a toast and leaves the dialog open so the user can retry. Otherwise
     * it updates the header greeting, stores the name and closes the dialog.
     */
    private void saveName(String name, AlertDialog dialog) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(requireContext(), getString(R.string.please_input_your_name), Toast.LENGTH_SHORT).show();
        } else {
            yourName.setText(getString(R.string.hi) + " " + name);
            PrefsStore.getInstance().putValue("save_your_name", name);
            dialog.dismiss();
        }
    }

    private void showUpdateTimeDialog() {
        // The stored value is the index of the chosen entry in the list below, defaulting to 1.
        // For example, index 0 is the 30-minute entry and index 3 is the three-hour entry.
        int checkedItem = PrefsStore.getInstance().getValue("time_to_update", Integer.class, 1);
        String[] items = new String[]{
                "30 " + getString(R.string.minute),
                "1 " + getString(R.string.hour),
                "2 " + getString(R.string.hours),
                "3 " + getString(R.string.hours),
                "4 " + getString(R.string.hours)
        };
        DialogHelper.showChoiceDialog(getContext(),
                getString(R.string.time_to_update),
                items,
                checkedItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saves the tapped index right away, so the choice is kept even if the
                        // dialog is dismissed some other way.
                        PrefsStore.getInstance().putValue("time_to_update", which);
                    }
                }
        );
    }

    private void loadBannerAd() {
        // The banner is built into its container only when MyApplication.initialized is false.
        if (!MyApplication.initialized) {
            FrameLayout adParentLayout = findViewById(R.id.fl_ad_banner);
            AdBannerBuilder.create(requireActivity(), adParentLayout)
                    .setAdUnitId(getString(R.string.admod_banner_id))
                    .build();
        }

    }

    /**
     * Requests up to MAX_NATIVE_ADS native ads in one call. Each ad that arrives is handed to
     * AdManager and counted in nativeAdCount.
     */
    private void loadNativeAd() {
        AdLoader.Builder embeddedBuilder = new AdLoader.Builder(requireContext(), getString(R.string.admod_native_id));
        AdLoader adLoader = embeddedBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                AdManager.getInstance().setNativeAd(nativeAd);
                nativeAdCount++;
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                AppLog.errorWithTag("xxxxxxxxxx","The previous native ad failed to load. Attempting to load another.");
                // A failure sets the counter to MAX_NATIVE_ADS, so the count reads as full whether
                // or not any ads arrived.
                nativeAdCount = MAX_NATIVE_ADS;
            }

        }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), MAX_NATIVE_ADS);
    }

}
