/*
 * Runs a location search screen: typed text is debounced, sent to LocationSearcher, and the
 * results come back through onSearchResult, which LocationEvents calls because initSearchView
 * registers this screen. The results fill the shared locations list and then appear in the
 * RecyclerView. Choosing a row records the location and posts message 20, which closes the screen
 * and broadcasts the choice. messageHandler's codes 2 and 20 put list refreshes and closing onto
 * the handler's looper thread.
 */
package com.elteren.today.fragment;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SearchLocationAdapter;
import app.settings.AppLog;
import app.settings.NetworkHelper;
import app.settings.ThemeHelper;
import app.settings.WindowUtils;
import app.weather.data.events.LocationEvents;
import lib.weather.core.location.LocationSearcher;
import weather.update.WeatherUpdater;
import com.github.ybq.android.spinkit.style.WanderingCubes;

import com.garvolix.weatherlib.models.LocationModel;
import com.elteren.today.activity.BaseActivity;
import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationFragment extends BaseActivity
  implements LocationSearcher.SearchResultListener, SearchLocationAdapter.SearchLocationListener, WeatherUpdater.UpdateListener {

  public static final String TAG = "SearchLocationFragment";

  public ProgressBar progressBar;
  public SearchView searchView;
  public EditText searchInput;
  public RecyclerView recyclerView;
  public SearchLocationAdapter adapter;

  /**
   * The adapter gets this same list instance, so it must be changed in place (clear/addAll) and
   * never reassigned, or adapter.refresh would keep showing the old rows.
   */
  public List<LocationModel> locations = new ArrayList<>();
  public OnLocationSelectedListener listener;

  /**
   * Holds the picked location between the click and the message 20 handler that broadcasts it.
   */
  public LocationModel location;
  /**
   * Null unless set elsewhere; onLocationSelected copies both onto the chosen model, nulls
   * included.
   */
  public String locale = null;
  public String timeZone = null;

  /**
   * The no-argument Handler binds to the looper of the thread that builds this field, so the view
   * work below runs there.
   */
  public Handler messageHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case 2:
          // The 200 ms delay postpones hiding the spinner and refreshing; clearing the recycled
          // pool makes rows rebind from the new list instead of reusing old views.
          new Handler().postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            recyclerView.getRecycledViewPool().clear();
            adapter.refresh();
          }, 200);
          break;
        case 20:
          if (searchView != null) {
            searchView.onActionViewExpanded();
          }
          WindowUtils.hideKeyboard(SearchLocationFragment.this);
          finish();
          // finish only schedules closing, so this broadcast still goes out after it.
          sendBroadcast(new Intent("action_location_added").putExtra("extra_location_model_added", location));
          break;
      }
      super.handleMessage(msg);
    }

  };

  /**
   * Milliseconds between the last keystroke and the delayed search.
   */
  public long debounceDelay = 1000;
  public long lastInputTime = 0;
  public Handler searchHandler = new Handler();
  public String pendingQuery = "";

  // Runs the search only once typing has paused.
  public Runnable searchRunnable = () -> {
    // Example: with a keystroke at t=0, the runnable fires at t=1000, which is past
    // 0+1000-500=500, so it searches; onTextChanged has already cancelled any runnable from an
    // earlier keystroke.
    if (System.currentTimeMillis() > (lastInputTime + debounceDelay - 500)) {
      AppLog.error("xxx search location: " + pendingQuery);
      doSearch(pendingQuery);
    }
  };

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLog.error("xxx onCreate");
    if (Build.VERSION.SDK_INT >= 21) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    initBackButton();
    initSearchView();
    progressBar = findViewById(R.id.spin_kit);
    WanderingCubes loadingDrawable = new WanderingCubes();
    progressBar.setIndeterminateDrawable(loadingDrawable);
    progressBar.setVisibility(View.GONE);
  }

  @Override public void onDestroy() {
    // A closed search screen takes no more results.
    LocationEvents.getInstance().unregister(this);
    super.onDestroy();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_search_location;
  }

  public void initBackButton() {
    ImageView iconBack = findViewById(R.id.ic_back);
    iconBack.setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_back : R.drawable.ic_back_dark);
    iconBack.setOnClickListener(view -> {
      WindowUtils.hideKeyboard(this);
      finish();
    });
  }

  public void initSearchView() {
    // Registered before any search starts so no result is missed; the cast picks the
    // SearchResultListener form of register, and onDestroy undoes it.
    LocationEvents.getInstance().register((LocationSearcher.SearchResultListener) this);
    adapter = new SearchLocationAdapter(locations, this);
    recyclerView = findViewById(R.id.rv_location);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    searchInput = findViewById(R.id.edt_search);
    searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
    searchInput.requestFocus();
    // Enter skips the debounce: it cancels the pending run and searches at once; returning false
    // lets the EditText still handle the key.
    searchInput.setOnKeyListener((v, keyCode, event) -> {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
          searchHandler.removeCallbacks(searchRunnable);
          doSearch(searchInput.getText().toString());
          WindowUtils.hideKeyboard(this);
        }
      }
      return false;
    });

    searchInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      // Each edit cancels the queued search, so only the runnable from the latest edit can fire.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchHandler.removeCallbacks(searchRunnable);
      }

      @Override public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
          pendingQuery = s.toString();
          lastInputTime = System.currentTimeMillis();
          searchHandler.postDelayed(searchRunnable, debounceDelay);
        } else {
          doSearch(s.toString());
        }
      }
    });
    Window window = getWindow();
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
  }

  /**
   * A blank or whitespace-only query clears the list and hides the spinner. Otherwise a network
   * check decides: if it passes, the spinner shows and the search starts; if not, only a toast
   * appears and the list stays as it was.
   */
  private void doSearch(String query) {
    if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
      if (progressBar.getVisibility() == View.VISIBLE) {
        progressBar.setVisibility(View.GONE);
      }
      locations.clear();
      adapter.refresh();
    } else {
      if (NetworkHelper.isNetworkAvailable(this)) {
        if (progressBar.getVisibility() == View.GONE) {
          progressBar.setVisibility(View.VISIBLE);
        }
        queryLocations(query);
      } else {
        Toast.makeText(this, getString(R.string.network_not_found), Toast.LENGTH_SHORT).show();
      }
    }
  }

  public static void launch(Context context) {
    Intent intent = new Intent(context, SearchLocationFragment.class);
    context.startActivity(intent);
  }

  public void setListener(OnLocationSelectedListener listener) {
    this.listener = listener;
  }

  /**
   * Overwrites the model's display locale, locale and time zone with this screen's fields, which
   * may be null, before closing through message 20.
   */
  @Override public void onLocationSelected(LocationModel item) {
    location = item;
    location.setDisplayLocale(locale);
    location.setLocale(locale);
    location.setTimeZoneId(timeZone);
    messageHandler.sendEmptyMessage(20);
  }

  /**
   * Replaces the list when there are results or the call came from a place id, even if that list
   * is empty; otherwise the old rows stay, the spinner is hidden and an empty-result message is
   * shown. The list changes before message 2 triggers the refresh.
   */
  @Override public void onSearchResult(final List<LocationModel> list, final String query, boolean fromPlaceId) {
    if (fromPlaceId || !list.isEmpty()) {
      locations.clear();
      locations.addAll(list);
      if (messageHandler != null) {
        messageHandler.sendEmptyMessage(2);
      }
    } else {
      progressBar.setVisibility(View.GONE);
      LocationSearcher.showEmptyMessage(this, query);
    }
  }

  private void queryLocations(final String query) {
    LocationSearcher.startSearch(this, query);
  }

  /**
   * Unlike onLocationSelected, leaves the model's locale and time zone untouched.
   */
  @Override public void onLocationClicked(final LocationModel location) {
    this.location = location;
    messageHandler.sendEmptyMessage(20);
  }

  public interface OnLocationSelectedListener {

    void onLocationSelected(LocationModel locationItem);
  }
}
