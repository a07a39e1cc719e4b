/*
 * Drives the app through an AppHost from the first launch to the home screen and the drawer.
 * Results are read back from views, dialogs, started intents, broadcasts and the PrefsStore
 * singleton. Each test gets a fresh host in setUp with a server, a device position and a bindable
 * WeatherService, and stops it in tearDown. Most steps click a view and then call host.run so the
 * work the click starts can finish before the assertions. openHome marks units as chosen first, so
 * launch lands on HomeFragment2 instead of the unit settings a first start shows.
 */
package com.elteren.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.settings.PrefsStore;
import app.settings.ThemeHelper;
import app.ui.settings.HomeFragment2;
import app.ui.settings.UnitSettingFragment;
import app.util.CrsDialogFragment;

import com.elteren.today.activity.MainActivity;
import com.elteren.today.activity.SplashActivity;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the home screen, the drawer's own actions and unit settings. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Every test starts from this position; the home tests later expect it to resolve to the
        // title Paris.
        host = new AppHost().startServer().deviceAt(48.85, 2.35).bindable(WeatherService.class);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Clicks the view with this id in the current activity, then runs the host for 300 so work the
     * click posts can finish before the caller asserts.
     */
    private void click(int id) throws Exception {
        host.activity.findViewById(id).performClick();
        host.run(300);
    }

    /**
     * unitsChosen before launch skips the first-start unit settings seen in the first test; the
     * assertion fails fast if any other screen is up after the 1500 run.
     */
    private void openHome() throws Exception {
        host.unitsChosen().launch();
        host.run(1500);
        assertTrue(host.shown() instanceof HomeFragment2);
    }

    /**
     * Clicks row item in the list of the newest dialog, passing the index as both position and id;
     * it expects an AlertDialog with a list whose rows are already laid out as children.
     */
    private void choose(int item) throws Exception {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(item), item, item);
        host.run(300);
    }

    @Test
    public void firstStartShowsUnitSettingsThenNextOpensHome() throws Exception {
        // Without unitsChosen the launch lands on UnitSettingFragment with the toolbar hidden.
        host.launch();
        assertTrue(host.activity instanceof MainActivity);
        assertTrue(host.shown() instanceof UnitSettingFragment);
        Toolbar toolbar = host.activity.findViewById(R.id.toolbar);
        assertFalse(toolbar.isShown());

        ((ViewGroup) host.activity.findViewById(R.id.switch_pressure)).getChildAt(2).performClick();
        click(R.id.tv_next);
        assertTrue(host.shown() instanceof HomeFragment2);
        // Pressing next clears the first-open flag and schedules an alarm, which is checked
        // through the shadow AlarmManager.
        assertFalse(PrefsStore.getInstance().getValueWithDefault("is_first_open_app", Boolean.class, true));
        assertEquals(Integer.valueOf(2), PrefsStore.getInstance().getValueWithDefault("value_pressure", Integer.class, -1));
        assertNotNull(shadowOf(host.app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());

        // The second start's home screen still loads its places (held here) when a load the
        // service already runs reports the place's name.
        host.run(1500);
        WeatherService service = (WeatherService) host.services.get(WeatherService.class.getName());
        // Parks a task on AsyncTask's serial executor that waits on the latch, so any AsyncTask
        // started during the second launch queues behind it until countDown.
        CountDownLatch placesHeld = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try { placesHeld.await(); } catch (InterruptedException e) { }
        });
        // The finally releases the latch even when a step throws; otherwise the executor stays
        // blocked and later AsyncTask work never runs.
        try {
            host.launch();
            // The drawer's icon, tapped before the pages are built, opens the drawer.
            Toolbar homeToolbar = host.activity.findViewById(R.id.toolbar);
            homeToolbar.getChildAt(findNavigationButton(homeToolbar)).performClick();
            // Starts a load for the home model on the service while the places are still held.
            service.loadLocation(service.models.get("home"));
            host.run(1500);
        } finally {
            placesHeld.countDown();
        }
        // Runs long enough after the release for the held work and the load to finish and set the
        // title.
        host.run(4000);
        assertTrue(host.shown() instanceof HomeFragment2);
        assertEquals("Paris", ((TextView) host.activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void backOnTheFirstUnitSettingsLeavesTheApp() throws Exception {
        // Back on the first-start unit settings finishes the activity rather than moving to
        // another screen.
        host.launch();
        host.activity.onBackPressed();
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void homeGreetsOpensTheDrawerAndFollowsItsPages() throws Exception {
        openHome();
        DrawerLayout drawer = host.shown().getView().findViewById(R.id.drawer_layout);
        Toolbar toolbar = host.shown().getView().findViewById(R.id.toolbar);
        // With no name saved, the drawer greets with the default.
        assertEquals("Hi You", ((TextView) drawer.findViewById(R.id.tv_your_name)).getText().toString());

        ViewPager pager = host.activity.findViewById(R.id.viewPager);
        // Only the home page exists, so the adapter counts one, and the dots indicator is still
        // shown.
        assertEquals(1, pager.getAdapter().getCount());
        ViewGroup dots = host.activity.findViewById(R.id.worm_dots_indicator);
        assertTrue(dots.isShown());

        host.run(4000);
        assertEquals("Paris", ((TextView) host.activity.findViewById(R.id.toolbar_title)).getText().toString());

        toolbar.getChildAt(findNavigationButton(toolbar)).performClick();
        host.run(500);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back closes it and must not finish the activity.
        host.activity.onBackPressed();
        host.run(300);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(host.activity.isFinishing());

        // Clearing first makes the broadcast check below see only what the manage-location action
        // sent.
        shadowOf(host.app).clearBroadcastIntents();
        toolbar.getMenu().performIdentifierAction(R.id.item_manage_location, 0);
        host.run(300);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shadowOf(host.app).getBroadcastIntents().stream().anyMatch(i -> "action_refresh_home".equals(i.getAction())));
    }

    /**
     * Returns the index of the first ImageButton child, the toolbar's navigation icon, or fails
     * the test when the toolbar has none.
     */
    private static int findNavigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) return i;
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void yourNameIsSavedAndABlankNameIsRefused() throws Exception {
        openHome();
        click(R.id.view_your_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edt_name_file);

        // A name of only spaces is refused: a toast asks for a name and the dialog stays open.
        name.setText("   ");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(host.app.getString(R.string.please_input_your_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // A real name closes the dialog, updates the greeting and is stored under save_your_name.
        name.setText("Ana");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hi Ana", ((TextView) host.shown().getView().findViewById(R.id.tv_your_name)).getText().toString());
        assertEquals("Ana", PrefsStore.getInstance().getValueWithDefault("save_your_name", String.class, ""));
    }

    @Test
    public void themeChoiceRestartsThroughSplash() throws Exception {
        // Choosing the first theme finishes the current MainActivity, starts SplashActivity and
        // ends on a new MainActivity with the ic_themes icon; choosing the second switches to the
        // nt_ icon.
        openHome();
        MainActivity before = (MainActivity) host.activity;
        click(R.id.view_theme);
        choose(0);
        assertTrue(ThemeHelper.isLightTheme());
        assertTrue(before.isFinishing());
        assertTrue(host.started.stream().anyMatch(i -> SplashActivity.class.getName().equals(i.getComponent().getClassName())));
        assertTrue(host.activity instanceof MainActivity && host.activity != before);
        host.run(1000);
        assertEquals(R.drawable.ic_themes, shadowOf(((android.widget.ImageView) host.activity.findViewById(R.id.iv_theme)).getDrawable()).getCreatedFromResId());

        click(R.id.view_theme);
        choose(1);
        assertFalse(ThemeHelper.isLightTheme());
        host.run(1000);
        assertEquals(R.drawable.nt_ic_themes, shadowOf(((android.widget.ImageView) host.activity.findViewById(R.id.iv_theme)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void timeToUpdateIsStoredAsItsIndex() throws Exception {
        openHome();
        // The fourth row is stored as its index 3, not as a time value.
        click(R.id.time_to_update);
        choose(3);
        assertEquals(Integer.valueOf(3), PrefsStore.getInstance().getValueWithDefault("time_to_update", Integer.class, -1));
    }

    @Test
    public void drawerTemperatureSwitchStoresTheUnitAndPagesFollow() throws Exception {
        openHome();
        // The drawer shows C before the switch; tapping its second child stores false under
        // is_temperature_f, and the label then contains F.
        host.run(4000);
        TextView unit = host.activity.findViewById(R.id.tv_temperature);
        assertTrue(unit.getText().toString().contains("C"));
        ViewGroup toggle = host.activity.findViewById(R.id.switch_temperature);
        toggle.getChildAt(1).performClick();
        host.run(1500);
        assertFalse(PrefsStore.getInstance().getValueWithDefault("is_temperature_f", Boolean.class, true));
        assertTrue(unit.getText().toString().contains("F"));
    }

    @Test
    public void unitsFromTheDrawerShowAndStoreTheirSettings() throws Exception {
        openHome();
        click(R.id.view_units_settings);
        assertTrue(host.shown() instanceof UnitSettingFragment);
        // Every one of these six switches must be visible on the settings screen opened from the
        // drawer.
        int[] switches = {R.id.switch_temperature, R.id.switch_time_format, R.id.switch_distance,
                R.id.switch_speed, R.id.switch_pressure, R.id.switch_precipitation};
        for (int id : switches) assertTrue(host.shown().getView().findViewById(id).isShown());
        ((ViewGroup) host.shown().getView().findViewById(R.id.switch_speed)).getChildAt(4).performClick();
        assertEquals(Integer.valueOf(4), PrefsStore.getInstance().getValueWithDefault("unit_speed", Integer.class, -1));

        Toolbar toolbar = host.shown().getView().findViewById(R.id.toolbar);
        // On this screen the toolbar's navigation icon leads back to home.
        toolbar.getChildAt(findNavigationButton(toolbar)).performClick();
        host.run(500);
        assertTrue(host.shown() instanceof HomeFragment2);
    }

    @Test
    public void shareSendsTheStoreLinkAndMoreAppsOpensItsDialog() throws Exception {
        openHome();
        click(R.id.view_share);
        // The share intent is the last one the host saw started; its text ends with the id query
        // for this package.
        Intent share = host.started.get(host.started.size() - 1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + host.app.getPackageName()));

        click(R.id.view_more_app);
        // More apps adds a CrsDialogFragment under its class name as tag.
        assertTrue(((FragmentActivity) host.activity).getSupportFragmentManager().findFragmentByTag("CrsDialogFragment") instanceof CrsDialogFragment);
    }
}
