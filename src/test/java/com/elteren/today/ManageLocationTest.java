/*
 * Drives the app on a Robolectric runner through the AppHost harness. Each test opens the
 * manage-places screen inside the main activity and can start the city search activity from its
 * toolbar. It types a query, picks a result, and checks the database, the list rows, the home
 * pager and the broadcasts sent. Two pieces of state are shared by the helpers. The main field
 * keeps the launched main activity. host.activity follows whichever activity is in front, so add()
 * points it back at main after the search closes. Helpers must run in order: openManage before any
 * row or search helper, and openSearch before type or results.
 */
package com.elteren.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.db.LocationDbHelper;
import app.settings.ThemeHelper;
import app.ui.settings.HomeFragment2;
import app.ui.settings.ManageLocationFragment;
import app.weather.data.events.LocationEvents;

import com.elteren.today.fragment.SearchLocationFragment;
import com.elteren.today.service.WeatherService;
import com.garvolix.weatherlib.models.LocationModel;
import com.weather.today.forecast.local.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Managing saved places and searching for a city to add. */
@RunWith(RobolectricTestRunner.class)
public class ManageLocationTest {
    /**
     * Harness built fresh for every test; its activity, started, controllers and app fields are
     * read throughout.
     */
    private AppHost host;
    /**
     * Stays on the main activity while host.activity moves to the search screen, so rows, pager
     * and shown keep looking at the main screen.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // Starts the server and fixes the device position at latitude 48.85, longitude 2.35.
        // WeatherService is made bindable before any activity is launched.
        host = new AppHost().startServer().deviceAt(48.85, 2.35).bindable(WeatherService.class);
    }

    @After
    public void tearDown() {
        // Stops everything setUp started, so no test sees the previous one's host.
        host.stop();
    }

    private Fragment shown() {
        // Whatever fragment sits in main_container now; the tests use it to tell which screen
        // replaced which.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private HomeFragment2 home() {
        // Takes the manager's first fragment as the home screen; the cast throws if another
        // fragment comes first.
        return (HomeFragment2) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
    }

    private void openManage() throws Exception {
        // Launches with the unit choice already made, unlike a first start, and keeps the activity
        // in main.
        main = host.unitsChosen().launch();
        host.run(1500);
        main.findViewById(R.id.view_manage_location).performClick();
        host.run(1500);
        // Every caller relies on this guard: after it, shown() is the manage fragment and
        // rv_location is its list.
        assertTrue(shown() instanceof ManageLocationFragment);
    }

    private List<String> rows() {
        // Reads only the rows laid out as children now, so the result is a snapshot of what is on
        // screen.
        return names(shown().getView().findViewById(R.id.rv_location));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Counts attached child views, not adapter items, so the names come in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_location_name)).getText().toString());
        }
        return names;
    }

    /** The first row, the device's own location, is labelled as such rather than by its city. */
    private String here() {
        return host.app.getString(R.string.auto_detect_location);
    }

    private List<String> stored() {
        List<String> keys = new ArrayList<>();
        // Keys come back in the order getAllLocations gives; the tests expect "home" first and
        // then each added city in turn.
        for (LocationModel m : LocationDbHelper.getInstance(host.app).getAllLocations()) keys.add(m.getLocationKey());
        return keys;
    }

    private void openSearch() throws Exception {
        Toolbar toolbar = shown().getView().findViewById(R.id.toolbar);
        // Fires the add-location menu item by id, as a tap would, without finding its view.
        toolbar.getMenu().performIdentifierAction(R.id.item_add_location, 0);
        host.run(300);
    }

    /** Types into the search field; answers whether the spinner turned before results came. */
    private boolean type(String text) throws Exception {
        // Valid only after openSearch; host.activity is then the search activity, and the cast
        // throws on any other.
        SearchLocationFragment search = (SearchLocationFragment) host.activity;
        search.searchInput.setText(text);
        // The search waits for a pause in typing, measured by the wall clock.
        Thread.sleep(700);
        // Polls at most 40 times at 50 ms each, 2000 ms in all, and stops as soon as the progress
        // bar is visible.
        for (int i = 0; i < 40 && search.progressBar.getVisibility() != View.VISIBLE; i++) host.run(50);
        // Sampled before the longer run below, which lets results arrive and the spinner hide
        // again.
        boolean spun = search.progressBar.getVisibility() == View.VISIBLE;
        host.run(1500);
        return spun;
    }

    private List<String> results() {
        // The search screen uses the same rv_location id for its results as the manage screen uses
        // for its list.
        return names(host.activity.findViewById(R.id.rv_location));
    }

    /**
     * Searches and then taps the first result, so the query must match at least one city.
     */
    private void add(String query) throws Exception {
        openSearch();
        type(query);
        ((RecyclerView) host.activity.findViewById(R.id.rv_location)).getChildAt(0).performClick();
        host.run(300);
        // Picking a result closes the search activity; the assertion proves the pick was taken.
        assertTrue(host.activity.isFinishing());
        // Hands host.activity back to the main screen so later lookups through the host land
        // there.
        host.activity = main;
        // Longer run so the store, the broadcast, the list refresh and the pager update all finish
        // before assertions.
        host.run(2500);
    }

    private ViewPager pager() {
        return main.findViewById(R.id.viewPager);
    }

    /**
     * An id of 0 clicks the whole row; any other id clicks that child view inside the row.
     */
    private void tapRow(int row, int id) throws Exception {
        RecyclerView list = shown().getView().findViewById(R.id.rv_location);
        // Null when the row is not laid out, which fails at the click.
        View view = list.getChildAt(row);
        (id == 0 ? view : view.findViewById(id)).performClick();
        host.run(300);
    }

    @Test
    public void manageListsTheDevicesLocationFirst() throws Exception {
        openManage();
        // With nothing added, the list holds just the device's own row.
        assertEquals(List.of(here()), rows());
        View first = ((RecyclerView) shown().getView().findViewById(R.id.rv_location)).getChildAt(0);
        // The delete icon is hidden on the first row, so the device's place offers no delete.
        assertEquals(View.GONE, first.findViewById(R.id.iv_delete).getVisibility());
        // The expected home icon depends on the theme: the black one for a light theme, the white
        // one otherwise.
        assertEquals(ThemeHelper.isLightTheme() ? R.drawable.ic_home_black_24dp : R.drawable.ic_home_white_24dp, shadowOf(((ImageView) first.findViewById(R.id.iv_current_tab)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addOpensTheSearchWithTheKeyboardUp() throws Exception {
        openManage();
        openSearch();
        // The last intent started by the app must name the search activity's class.
        assertEquals(SearchLocationFragment.class.getName(), host.started.get(host.started.size() - 1).getComponent().getClassName());
        assertTrue(host.activity instanceof SearchLocationFragment);
        // Masks out just the state bits of softInputMode; visible means the window asks for the
        // keyboard on opening.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE,
                host.activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        assertTrue(host.activity.findViewById(R.id.edt_search).isFocused());

        // Closed, the search screen takes no more results.
        SearchLocationFragment search = (SearchLocationFragment) host.activity;
        search.findViewById(R.id.ic_back).performClick();
        // Takes the search activity through pause, stop and destroy by its controller, then checks
        // it is no longer the search listener.
        host.controllers.get(search).pause().stop().destroy();
        assertNotSame(search, LocationEvents.getInstance().searchResultListener);
    }

    @Test
    public void typingShowsTheMatchingCitiesWhileTheSpinnerTurns() throws Exception {
        openManage();
        openSearch();
        // True means the progress bar showed before the results came.
        assertTrue(type("an"));
        // The server's matches for "an", in the order the list shows them.
        assertEquals(List.of("Los Angeles, California, United States", "Anchorage, Alaska, United States"), results());
        assertEquals(View.GONE, host.activity.findViewById(R.id.spin_kit).getVisibility());
    }

    @Test
    public void aQueryMatchingNothingShowsTheEmptyMessage() throws Exception {
        openManage();
        openSearch();
        type("zzz");
        // The no-match toast has the query formatted into its text.
        assertEquals(host.app.getString(R.string.no_location_found, "zzz"), ShadowToast.getTextOfLatestToast());
        assertTrue(results().isEmpty());
        assertEquals(View.GONE, host.activity.findViewById(R.id.spin_kit).getVisibility());
    }

    @Test
    public void pickingACityStoresListsAndPagesIt() throws Exception {
        openManage();
        add("lon");
        // First broadcast with the added action; get() throws if none was sent.
        Intent added = shadowOf(host.app).getBroadcastIntents().stream().filter(i -> "action_location_added".equals(i.getAction())).findFirst().get();
        assertEquals("1002", ((LocationModel) added.getParcelableExtra("extra_location_model_added")).getLocationKey());
        // "home" is the device's own stored row, and "1002" is the first "lon" match that was
        // picked.
        assertEquals(List.of("home", "1002"), stored());
        assertEquals(List.of(here(), "London, England, United Kingdom"), rows());
        // The progress dialog shown while adding must be closed once the add finishes.
        assertFalse(((ManageLocationFragment) shown()).progressDialog.isShowing());
        // One pager page per stored place: the device's plus London.
        assertEquals(2, pager().getAdapter().getCount());
        assertEquals("1002", home().locations.get(1).getLocationKey());
    }

    @Test
    public void pickingTheSameCityAgainStoresNothing() throws Exception {
        openManage();
        add("lon");
        // A second pick of the same city must be refused with the location_exist toast and change
        // nothing.
        add("lon");
        assertEquals(host.app.getString(R.string.location_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("home", "1002"), stored());
        assertEquals(2, rows().size());
        assertEquals(2, pager().getAdapter().getCount());
    }

    @Test
    public void deletingAsksFirstNoKeepsYesRemoves() throws Exception {
        openManage();
        add("lon");
        // Row 1 is London; row 0 has no delete icon.
        tapRow(1, R.id.iv_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.app.getString(R.string.delete_this_location), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // The negative button must leave the store, the rows and, below, the pager as they were.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.run(1000);
        assertEquals(List.of("home", "1002"), stored());
        assertEquals(2, rows().size());

        tapRow(1, R.id.iv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button removes the row, the stored key and the pager page.
        host.run(1000);
        assertEquals(List.of("home"), stored());
        assertEquals(List.of(here()), rows());
        assertEquals(1, pager().getAdapter().getCount());
    }

    @Test
    public void deletingTheShownPageMovesThePagerToOneThatExists() throws Exception {
        openManage();
        add("lon");
        add("new");
        // Row 2 is the city added by "new"; tapping it shows page 2.
        tapRow(2, 0);
        assertEquals(2, pager().getCurrentItem());
        // Goes back to the manage screen to delete the very page the pager is on.
        main.findViewById(R.id.view_manage_location).performClick();
        host.run(1500);
        tapRow(2, R.id.iv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(1000);
        assertEquals(List.of("home", "1002"), stored());
        assertEquals(2, pager().getAdapter().getCount());
        // With two pages left, index 1 is the last page that still exists, and the pager moves
        // there from 2.
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void tappingAPlaceShowsItsPage() throws Exception {
        openManage();
        add("lon");
        tapRow(1, 0);
        assertTrue(shown() instanceof HomeFragment2);
        assertEquals(1, pager().getCurrentItem());
        // Page 1's tab fragment must hold London.
        assertEquals("1002", home().pagerAdapter.getTabFragment(1).location.getLocationKey());

        // After the system recreates the screens, a tap still returns home.
        main.findViewById(R.id.view_manage_location).performClick();
        host.run(1500);
        // The recreated activity replaces the old one in both references, since the old instance
        // is gone.
        main = host.activity = host.controllers.get(main).recreate().get();
        host.run(1500);
        // Tapping the device's own row on the recreated screen must still lead to the home
        // fragment.
        tapRow(0, 0);
        assertTrue(shown() instanceof HomeFragment2);
    }

    @Test
    public void backOrTheToolbarArrowReturnsHomeAndAsksThePagesToReload() throws Exception {
        openManage();
        main.onBackPressed();
        host.run(300);
        assertTrue(shown() instanceof HomeFragment2);
        // Leaving the screen sends action_reload_page so the pages load again.
        assertTrue(shadowOf(host.app).getBroadcastIntents().stream().anyMatch(i -> "action_reload_page".equals(i.getAction())));

        main.findViewById(R.id.view_manage_location).performClick();
        host.run(1500);
        // Cleared first, so the next check only sees a broadcast sent by the arrow.
        shadowOf(host.app).clearBroadcastIntents();
        Toolbar toolbar = shown().getView().findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child; every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        host.run(300);
        assertTrue(shown() instanceof HomeFragment2);
        assertTrue(shadowOf(host.app).getBroadcastIntents().stream().anyMatch(i -> "action_reload_page".equals(i.getAction())));
    }

    @Test
    public void placesSurviveARestart() throws Exception {
        openManage();
        add("lon");
        main.finish();
        // After the finish and this reset, openManage launches afresh and the list must come back
        // from storage.
        AppHost.dropDatabase();
        openManage();
        assertEquals(List.of(here(), "London, England, United Kingdom"), rows());
        assertEquals(2, pager().getAdapter().getCount());
    }

    @Test
    public void dbAddsListsAndDeletesLocations() {
        LocationDbHelper db = LocationDbHelper.getInstance(host.app);
        // Two rows with keys 1001 and 1011, inserted straight through the helper with no UI.
        db.insertLocation(1, "Paris", 48.8566, 2.3522, "1001", "Europe/Paris", "1001");
        db.insertLocation(1, "Tokyo", 35.6762, 139.6503, "1011", "Asia/Tokyo", "1011");
        List<LocationModel> all = db.getAllLocations();
        assertEquals(2, all.size());
        // getAllLocations returns rows in insertion order, so index 1 is Tokyo.
        LocationModel tokyo = all.get(1);
        assertEquals("Tokyo", tokyo.getName());
        // The 1e-9 tolerance compares the stored doubles without needing exact equality.
        assertEquals(35.6762, tokyo.getLatitude(), 1e-9);
        assertEquals(139.6503, tokyo.getLongitude(), 1e-9);
        assertEquals("Asia/Tokyo", tokyo.getTimeZoneId());
        // Deleting by key leaves just the Tokyo row.
        db.deleteLocation("1001");
        assertEquals(List.of("1011"), db.getAllLocations().stream().map(LocationModel::getLocationKey).collect(java.util.stream.Collectors.toList()));
    }
}
