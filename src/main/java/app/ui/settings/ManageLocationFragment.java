/*
 * Lists saved locations and manages adding, selecting and deleting them. initViews registers a
 * location-added broadcast receiver, shows a progress dialog and fills the shared locations list
 * from LocationDbHelper on a background task. A broadcast caches the new location's key and name
 * and starts a weather update. onLocationClicked applies those to the chosen model and posts
 * message 20, whose handler stores the location unless its key already exists. Selecting a row
 * reports the tab and pops the back stack; deleting asks for confirmation, then updates the
 * database, list and adapter.
 */
package app.ui.settings;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.location.WeatherServiceApi;
import app.db.LocationDbHelper;
import app.settings.AppLog;
import app.settings.ThemeHelper;
import app.ui.adapter.LocationListAdapter;
import app.util.AdBannerBuilder;

import app.weather.data.events.LocationEvents;
import weather.update.WeatherUpdater;

import com.garvolix.weatherlib.models.LocationModel;
import com.elteren.today.fragment.SearchLocationFragment;
import com.elteren.today.helper.MyApplication;
import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.List;

public class ManageLocationFragment extends BaseFragment implements LocationListAdapter.LocationActionListener, WeatherUpdater.UpdateListener {
    /**
     * Shared by the adapter, LoadLocationsTask, the add handler and the delete path. Indexes into
     * it are adapter positions.
     */
    public List<LocationModel> locations = new ArrayList<LocationModel>();
    public LocationListAdapter adapter;
    public RecyclerView recyclerView;
    public WeatherServiceApi weatherService;
    /**
     * Read from the "current_tab_choosen" argument with default 0. newInstance puts no such key,
     * so it stays 0 unless a caller adds one.
     */
    public int currentTab;
    /**
     * Created in initViews and not cancelable. It is shown while loading, adding and deleting, and
     * dismissed when each of those finishes.
     */
    public ProgressDialog progressDialog;
    /**
     * Receives the broadcast model's getLocationKey(). onLocationClicked writes this value back as
     * both key and type.
     */
    public String cityName = null;
    /**
     * Receives the broadcast model's displayName. onLocationClicked writes this value back as the
     * name.
     */
    public String locationKey = null;
    public Handler handler;
    /**
     * The location being added. It is set by the broadcast receiver, replaced by onLocationClicked
     * and read by the message-20 handler, which throws if it is still null.
     */
    public LocationModel selectedLocation;
    public LocationActionListener listener;
    public BroadcastReceiver locationReceiver;
    /**
     * Makes the delayed tab callback and back-stack pop in onLocationSelect run at most once per
     * instance.
     */
    public boolean navigated;
    /**
     * Set when a row is selected. While true, onLocationDelete shows no dialog, and nothing in
     * this class sets it back to false.
     */
    public boolean pendingDelete;

    public ManageLocationFragment() {
        // A Handler created without a Looper binds to the constructing thread's looper, so message
        // 20 is handled on that thread.
        this.handler = new Handler() {

            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Only what == 20 is handled, and onLocationClicked is the only sender in this
                // class.
                if (message.what == 20) {
                    // getType() holds cityName here, copied in by onLocationClicked.
                    AppLog.error("xxx listener key " + selectedLocation.getType());
                    int exists = 0;
                    // Duplicates are judged by location key against the database, not the in-memory
                    // list. Any match sets exists to 1.
                    for (LocationModel locationModel : LocationDbHelper.getInstance(ManageLocationFragment.this.getContext()).getAllLocations()) {
                        if (!locationModel.getLocationKey().equals(selectedLocation.getLocationKey()))
                            continue;
                        exists = 1;
                    }
                    if (exists == 0) {
                        LocationDbHelper.getInstance(ManageLocationFragment.this.getContext()).insertLocation(1, selectedLocation.getName(), selectedLocation.getLatitude(), selectedLocation.getLongitude(), selectedLocation.getLocationKey(), selectedLocation.getTimeZoneId(), selectedLocation.getLocationKey());
                    }
                    // For a new entry the listener is told position 0. Then the entry is appended
                    // to locations before the adapter's notifyDataSetChanged() call, and the progress dialog is
                    // dismissed.
                    if (exists == 0) {
                        if (listener != null) {
                            listener.onLocationAdded(selectedLocation, 0);
                        }
                        locations.add(selectedLocation);
                        adapter.notifyDataSetChanged();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    } else {
                        // For a duplicate, nothing is inserted or added. A short toast is shown
                        // and the dialog is dismissed.
                        Toast.makeText(ManageLocationFragment.this.requireContext(), ManageLocationFragment.this.getString(R.string.location_exist), Toast.LENGTH_SHORT).show();
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                }
            }
        };
        // Takes the location from "extra_location_model_added" and records its getLocationKey() as
        // cityName and its displayName as locationKey. It then starts a weather update for that key.
        // A broadcast without the extra throws NullPointerException at getLocationKey().
        this.locationReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (progressDialog != null)
                    progressDialog.show();
                selectedLocation = intent.getParcelableExtra("extra_location_model_added");
                cityName = selectedLocation.getLocationKey();
                locationKey = selectedLocation.displayName;
                // The update is requested by location key, not display name.
                WeatherUpdater.updateWeather(ManageLocationFragment.this.requireContext(), selectedLocation.getLocationKey());
            }
        };
        // Both flags start false for each new instance.
        this.navigated = false;
        this.pendingDelete = false;
    }

    private void loadBannerAd() {
        // The banner is requested only while MyApplication.initialized is false.
        if (!MyApplication.initialized) {
            FrameLayout frameLayout = this.findViewById(R.id.fl_ad_banner);
            AdBannerBuilder.create(this.requireActivity(), frameLayout).setAdUnitId(this.getString(R.string.admod_banner_id)).load();
        }
    }

    private void loadLocations() {
        // Each call starts a new task that clears and refills the list. The empty Void array means
        // the task gets no parameters.
        new LoadLocationsTask().execute(new Void[0]);
    }

    private void initProgressDialog() {
        // Built in initViews, when the fragment is attached, so requireContext() succeeds.
        this.progressDialog = new ProgressDialog(this.requireContext());
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(this.getString(R.string.loading));
    }

    private void registerLocationReceiver() {
        // The RECEIVER_NOT_EXPORTED flag exists from API 33. With it, broadcasts from other apps
        // are not delivered to this receiver; below 33 the sender must hold this app's signature
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.requireContext().registerReceiver(this.locationReceiver, new IntentFilter("action_location_added"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // A null scheduler Handler means onReceive runs on the main thread.
            this.requireContext().registerReceiver(this.locationReceiver, new IntentFilter("action_location_added"), this.requireContext().getPackageName() + ".permission.LOCATION_ADDED", null);
        }
    }

    /**
     * The listener is set on the instance, not stored in the Bundle. A fragment the framework
     * recreates has a null listener, and every callback checks for null first.
     */
    public static ManageLocationFragment newInstance(LocationActionListener locationActionListener) {
        Bundle bundle = new Bundle();
        ManageLocationFragment manageLocationFragment = new ManageLocationFragment();
        manageLocationFragment.setArguments(bundle);
        manageLocationFragment.setListener(locationActionListener);
        return manageLocationFragment;
    }

    @Override
    public void onLocationClicked(LocationModel locationModel) {
        this.selectedLocation = locationModel;
        // Values from the last broadcast overwrite the clicked model's key, type and name. Before
        // any broadcast, all three become null.
        this.selectedLocation.setLocationKey(this.cityName);
        this.selectedLocation.setType(this.cityName);
        this.selectedLocation.setName(this.locationKey);
        // The message is queued, so the duplicate check and insert run after this method returns.
        this.handler.sendEmptyMessage(20);
    }

    @Override
    public void onLocationSelect(int position) {
        // -1 matches RecyclerView.NO_POSITION and is ignored.
        if (position == -1) {
            return;
        }
        // Set before the delay, so delete taps in the next 100 ms already show no dialog.
        this.pendingDelete = true;
        // After 100 ms, navigated is checked inside the runnable, so repeated taps in that window
        // report the tab and pop only once.
        new Handler().postDelayed(() -> {
            if (navigated) {
                return;
            }
            navigated = true;
            if (listener != null) {
                listener.onTabSelected(position);
            }
            requireActivity().getSupportFragmentManager().popBackStack();
        }, 100L);
    }

    @Override
    public void onLocationDelete(String key, int position) {
        if (position == -1) {
            return;
        }
        if (!this.pendingDelete) {
            // The dialog uses the theme-dependent style from ThemeHelper.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), ThemeHelper.getAlertDialogStyle());
            builder.setTitle(this.getResources().getString(R.string.delete_this_location));
            builder.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss());
            // Yes shows the progress dialog, deletes after 500 ms, then dismisses the dialog 2000
            // ms after that.
            builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                new Handler().postDelayed(() -> {
                    LocationDbHelper.getInstance(getContext()).deleteLocation(key);
                    if (listener != null) {
                        AppLog.error("index deleted: " + position);
                        // The listener gets the model before removal, so locations.get(position)
                        // still refers to the deleted row. The position must still be in range
                        // after the 500 ms delay.
                        listener.onLocationDeleted(locations.get(position), position);
                    }
                    locations.remove(position);
                    // Only that row is animated away, and every later row's position shifts down
                    // by one.
                    adapter.notifyItemRemoved(position);
                    new Handler().postDelayed(() -> {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }, 2000L);
                }, 500L);
            });
            // Not cancelable, so only the Yes or No button closes it.
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    public void setListener(LocationActionListener locationActionListener) {
        this.listener = locationActionListener;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // This override replaces the base theming and dereferences toolbar directly, so the layout
        // needs an R.id.toolbar view.
        toolbar.setTitle(this.getString(R.string.add_location));
        toolbar.inflateMenu(R.menu.menu_add_location);
        toolbar.getMenu().findItem(R.id.item_add_location).setOnMenuItemClickListener(menuItem -> {
            // Starts the search screen for a result with request code 239.
            this.startActivityForResult(new Intent(this.requireActivity(), SearchLocationFragment.class), 239);
            return true;
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ManageLocationFragment.this.requireActivity().getSupportFragmentManager().popBackStack();
                // The back stack is popped first, then a broadcast with action
                // "action_reload_page" is sent.
                ManageLocationFragment.this.requireContext().sendBroadcast(new Intent("action_reload_page"));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage_location;
    }

    @Override
    public void initViews() {
        // getArguments() is non-null when the fragment comes from newInstance.
        this.currentTab = this.getArguments().getInt("current_tab_choosen", 0);
        this.adapter = new LocationListAdapter(this.getContext(), this, this.currentTab, this.locations);
        this.recyclerView = this.findViewById(R.id.rv_location);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.setAdapter(this.adapter);
        LocationEvents.getInstance().register(this);
        this.initProgressDialog();
        // The receiver is registered here on each view creation and unregistered only in
        // onDestroy.
        this.registerLocationReceiver();
        // Shown before loading starts. LoadLocationsTask dismisses it after loading finishes.
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        this.loadLocations();
        this.loadBannerAd();
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That exception is caught and its stack trace printed.
            this.requireContext().unregisterReceiver(this.locationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Clears and refills the shared list off the main thread. The first entry gets setCurrent(true)
     * and all others setCurrent(false); an empty result is left empty.
     */
    public class LoadLocationsTask extends AsyncTask<Void, Void, Void> {
        public LoadLocationsTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The list is empty between clear and addAll. The adapter is only notified in
            // onPostExecute.
            locations.clear();
            locations.addAll(LocationDbHelper.getInstance(ManageLocationFragment.this.getContext()).getAllLocations());
            // The second database query only feeds the log lines.
            for (LocationModel locationModel : LocationDbHelper.getInstance(ManageLocationFragment.this.requireContext()).getAllLocations()) {
                AppLog.error("locationModel add " + locationModel.getLocationKey() + "___" + locationModel.getName());
            }
            if (locations.size() > 0) {
                for (LocationModel locationModel : locations) {
                    locationModel.setCurrent(false);
                }
                // For example, with three stored locations only index 0 ends with current true.
                locations.get(0).setCurrent(true);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed and notifyDataSetChanged() is called on the adapter 500 ms after loading
            // finishes.
            new Handler().postDelayed(() -> {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                adapter.notifyDataSetChanged();
            }, 500L);
        }
    }

    /**
     * Callbacks for the host screen. In this class, onLocationAdded always receives position 0,
     * onLocationDeleted receives the removed model and its former position, and onTabSelected
     * receives the selected adapter position.
     */
    public static interface LocationActionListener {
        public void onTabSelected(int position);

        public void onLocationDeleted(LocationModel location, int position);

        public void onLocationAdded(LocationModel location, int position);
    }
}
