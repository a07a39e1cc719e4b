/*
 * Drives the running app through the settings screens reached from the drawer. It covers the
 * widget picker with its widget and notification tabs, the pin flow, the guide shown when pinning
 * is unavailable, the background and function screens, and the ad slots on each screen. setUp
 * starts a host with a server, a device at a fixed location and the weather service, chooses
 * units, launches, and lets the launch run. Every tap then goes through click(), which waits
 * afterwards so that host.shown() reflects the new screen. Results are read from views,
 * Robolectric shadows and PrefsStore.
 */
package com.elteren.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.settings.PrefsStore;
import app.ui.settings.BackgroundFragment;
import app.ui.settings.FunctionFragment;
import app.ui.settings.HomeFragment2;
import app.ui.settings.WidgetGuideFragment;
import app.ui.settings.WidgetPickerFragment;
import app.ui.settings.WidgetSettingsFragment;
import app.util.AdManager;

import com.elteren.today.activity.MainActivity;
import com.elteren.today.service.WeatherService;
import com.elteren.today.widget.WeatherWidget4x2;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.weather.today.forecast.local.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Widgets screen and its guide, the background and function screens, the ads. */
@RunWith(RobolectricTestRunner.class)
public class WidgetScreensTest {
    /**
     * Rebuilt in setUp and stopped in tearDown, so each test starts from its own launch.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The launch gets 4000 ms through host.run before any test reads the home screen.
        host = new AppHost().startServer().deviceAt(48.85, 2.35).bindable(WeatherService.class);
        host.unitsChosen().launch();
        host.run(4000);
    }

    @After
    public void tearDown() {
        // Pairs with setUp so each test stops the host it started.
        host.stop();
    }

    /**
     * Each tap is followed by 500 ms of host.run, so fragment changes from the tap are in place
     * before host.shown() is read.
     */
    private void click(View view) throws Exception {
        view.performClick();
        host.run(500);
    }

    /**
     * Opens the picker from its drawer entry and fails at once if another screen appears, so later
     * lookups never run against the wrong fragment.
     */
    private void openWidgets() throws Exception {
        click(host.activity.findViewById(R.id.view_weather_widget));
        assertTrue(host.shown() instanceof WidgetSettingsFragment);
    }

    /** Taps the tab (0 widgets, 1 notification) and returns its grid. */
    private RecyclerView grid(int tab) throws Exception {
        ((TabLayout) host.shown().getView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        host.run(300);
        // Pages are matched by pickerType, not by position. Every child fragment is cast to
        // WidgetPickerFragment, and the method throws when no page has the requested type.
        for (Fragment page : host.shown().getChildFragmentManager().getFragments()) {
            if (((WidgetPickerFragment) page).pickerType == tab) return ((WidgetPickerFragment) page).widgetList;
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Returns the resource id the ImageView's drawable was built from, read through its
     * Robolectric shadow, so previews can be compared by id.
     */
    private int drawable(View item, int id) {
        android.widget.ImageView image = item.findViewById(id);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * A stored type_widget of 3 must mark only the fourth preview as checked. The previews skip
     * widget_5, which leaves seven in all.
     */
    @Test
    public void widgetsScreenHasTwoTabsAndPinsTheTappedWidget() throws Exception {
        PrefsStore.getInstance().putValue("type_widget", 3);
        openWidgets();
        TabLayout tabs = host.shown().getView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(host.app.getString(R.string.widget), tabs.getTabAt(0).getText().toString());
        assertEquals(host.app.getString(R.string.notification), tabs.getTabAt(1).getText().toString());

        RecyclerView grid = grid(0);
        int[] previews = {R.drawable.widget_1, R.drawable.widget_2, R.drawable.widget_3, R.drawable.widget_4,
                R.drawable.widget_6, R.drawable.widget_7, R.drawable.widget_8};
        assertEquals(previews.length, grid.getAdapter().getItemCount());
        // Only children laid out in the grid are checked, while the item count above covers all
        // seven.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(previews[i], drawable(grid.getChildAt(i), R.id.iv_background));
            assertEquals(i == 3, grid.getChildAt(i).findViewById(R.id.iv_checked).isShown());
        }

        // With pinning supported, a tap pins the tapped widget. Item 1 is the 4x2 preview, so
        // afterwards one WeatherWidget4x2 id exists and the picker is still shown.
        shadowOf(AppWidgetManager.getInstance(host.app)).setRequestPinAppWidgetSupported(true);
        click(grid.getChildAt(1));
        assertEquals(1, AppWidgetManager.getInstance(host.app).getAppWidgetIds(new ComponentName(host.app, WeatherWidget4x2.class)).length);
        assertTrue(host.shown() instanceof WidgetSettingsFragment);

        // A widget pick that is cancelled returns no data.
        ((MainActivity) host.activity).onActivityResult(435, Activity.RESULT_CANCELED, null);
        assertTrue(host.shown() instanceof WidgetSettingsFragment);
    }

    /**
     * With pinning unsupported, tapping preview 4 stores type_widget 4 and opens the guide
     * instead. The guide has four pages with one dot each. The button reads next on pages 0 to 2
     * and got_it on page 3, and only the dot of the current page uses the checked drawable.
     */
    @Test
    public void whereTheLauncherCannotPinTheGuidePagesWithItsDotsAndGoesBack() throws Exception {
        openWidgets();
        shadowOf(AppWidgetManager.getInstance(host.app)).setRequestPinAppWidgetSupported(false);
        click(grid(0).getChildAt(4));
        assertTrue(host.shown() instanceof WidgetGuideFragment);
        assertEquals(Integer.valueOf(4), PrefsStore.getInstance().getValueWithDefault("type_widget", Integer.class, -1));

        View guide = host.shown().getView();
        ViewPager steps = guide.findViewById(R.id.view_pager);
        ViewGroup dots = guide.findViewById(R.id.indicator);
        TextView next = guide.findViewById(R.id.btn_next);
        assertEquals(4, dots.getChildCount());
        for (int page = 0; page < 4; page++) {
            assertEquals(page, steps.getCurrentItem());
            assertEquals(host.app.getString(page < 3 ? R.string.next : R.string.got_it), next.getText().toString());
            for (int dot = 0; dot < 4; dot++) {
                assertEquals(dot == page ? R.drawable.ic_radio_button_checked_black_24dp : R.drawable.ic_radio_button_unchecked_black_24dp,
                        shadowOf(dots.getChildAt(dot).getBackground()).getCreatedFromResId());
            }
            // The last page gets no tap, so the loop ends on page 3 without leaving the guide.
            if (page < 3) click(next);
        }

        Toolbar toolbar = guide.findViewById(R.id.toolbar);
        // The navigation icon has no id, so it is found as the first ImageButton child, and
        // tapping it must return to the picker.
        click(toolbar.getChildAt(navigationButton(toolbar)));
        assertTrue(host.shown() instanceof WidgetSettingsFragment);
    }

    /**
     * Returns the index of the first ImageButton among the toolbar's direct children, and throws
     * if there is none.
     */
    private static int navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) return i;
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * The notification tab holds four styles. Tapping index 2 opens a preview dialog showing
     * noti_3. Apply closes it, stores 2 as current_notification and leaves the check mark on that
     * item alone.
     */
    @Test
    public void notificationTabPreviewsAStyleAndApplyStoresIt() throws Exception {
        openWidgets();
        RecyclerView grid = grid(1);
        assertEquals(4, grid.getAdapter().getItemCount());
        click(grid.getChildAt(2));
        // The preview is the latest dialog Robolectric recorded, which is the one the tap opened.
        android.app.Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertEquals(R.drawable.noti_3, shadowOf(preview.findViewById(R.id.iv_background).getBackground()).getCreatedFromResId());
        click(preview.findViewById(R.id.tv_apply));
        assertFalse(preview.isShowing());
        assertEquals(Integer.valueOf(2), PrefsStore.getInstance().getValueWithDefault("current_notification", Integer.class, -1));
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(i == 2, grid.getChildAt(i).findViewById(R.id.iv_checked).isShown());
        }
    }

    /**
     * Both screens open from drawer entries, and back from the background screen returns to
     * HomeFragment2. The function screen is checked only for the next_24_hours text somewhere on
     * the screen.
     */
    @Test
    public void backgroundAndFunctionOpenFromTheDrawer() throws Exception {
        click(host.activity.findViewById(R.id.view_background));
        assertTrue(host.shown() instanceof BackgroundFragment);
        assertTrue(host.shown().getView().findViewById(R.id.rv_background).isShown());
        host.activity.onBackPressed();
        host.run(500);
        assertTrue(host.shown() instanceof HomeFragment2);

        click(host.activity.findViewById(R.id.view_function));
        assertTrue(host.shown() instanceof FunctionFragment);
        String text = host.screenText();
        assertTrue(text, text.contains(host.app.getString(R.string.next_24_hours)));
    }

    /**
     * No native ad arrives here: home expects three slots, yet AdManager holds none, and the
     * banner slot still holds an AdView. Back on home must neither change the screen nor finish
     * the activity.
     */
    @Test
    public void adSlotsTakeTheirNoFillQuietlyAndBackOnHomeStaysHome() throws Exception {
        HomeFragment2 home = (HomeFragment2) host.shown();
        assertEquals(3, home.nativeAdCount);
        assertTrue(AdManager.getInstance().getNativeAds().isEmpty());
        assertTrue(((ViewGroup) home.getView().findViewById(R.id.fl_ad_banner)).getChildAt(0) instanceof AdView);

        host.activity.onBackPressed();
        host.run(300);
        assertTrue(host.shown() == home && !host.activity.isFinishing());

        // Each entry is opened and checked for a resumed screen with an AdView in its
        // fl_ad_banner. The screen is then popped off the back stack, so the next entry is tapped
        // from home.
        int[] entries = {R.id.view_weather_widget, R.id.view_units_settings, R.id.view_notification, R.id.view_prepare_your_day, R.id.view_manage_location};
        for (int entry : entries) {
            click(host.activity.findViewById(entry));
            Fragment screen = host.shown();
            assertTrue(screen != home && screen.isResumed());
            ViewGroup banner = screen.getView().findViewById(R.id.fl_ad_banner);
            assertTrue(banner.getChildAt(0) instanceof AdView);
            ((FragmentActivity) host.activity).getSupportFragmentManager().popBackStackImmediate();
            host.run(300);
        }
    }
}
