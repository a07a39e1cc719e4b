/*
 * Hosts the main screen: onCreate either hands a restored instance back to SplashActivity or sets
 * up the splash image, greeting, ads and a binding to WeatherService. The first fragment,
 * UnitSettingFragment on first open or HomeFragment2 otherwise, is shown from the service
 * connection callback, after weatherService is set and reachable through getWeatherService(). The
 * fragment on top of R.id.main_container decides what a back press does, results from settings
 * screens are re-sent as broadcasts, and the notification preview saves the chosen type before
 * sending WeatherService the change-notification action.
 */
package com.elteren.today.activity;

import androidx.annotation.Nullable;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.AppLog;
import app.settings.LocationHelper;
import app.settings.NetworkHelper;
import app.settings.PermissionHelper;
import app.settings.PrefsStore;
import app.settings.UnitFormatter;
import app.ui.settings.HomeFragment2;
import app.ui.settings.ManageLocationFragment;
import app.ui.settings.UnitSettingFragment;
import app.ui.settings.WidgetPickerFragment;
import app.weather.ads.AdHelper;
import app.weather.ads.SettingsHelper;

import app.ui.location.WeatherServiceApi;
import app.ui.widget.dialog.preview.NotificationDialog;

import com.elteren.today.helper.MyApplication;
import com.elteren.today.service.WeatherService;
import com.weather.today.forecast.local.R;

import java.util.Calendar;

public class MainActivity extends BaseActivity {
    public AdHelper adHelper;
    public ImageView splashImage;
    /**
     * Kept so the connection callback can read it; onCreate binds the service only when it is
     * null, so openInitialFragment always receives null.
     */
    public Bundle savedState;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected.
     */
    public WeatherServiceApi weatherService;
    public ServiceConnection serviceConnection;
    public NotificationDialog notificationDialog;
    public boolean serviceBound = false;

    private void bindWeatherService() {
        // Create a new Service connection delivered throughout the whole activity, and Bind Service with it
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                // The binder is cast to WeatherService.LocalBinder; a binder of another type would
                // throw ClassCastException here.
                weatherService = ((WeatherService.LocalBinder) iBinder).getService();
                serviceBound = true;

                // Showing the first fragment from here means it is added only after weatherService
                // is set.
                openInitialFragment(savedState);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                serviceBound = false;
                weatherService = null;
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running and keeps it alive
        // while bound.
        bindService(new Intent(this, WeatherService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setupViews() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        splashImage = findViewById(R.id.view_main);
        // Hours 6 through 18 count as day: at 18:59 HOUR_OF_DAY is 18 and the day image shows,
        // while at 19:00 or 05:59 the night one does; the background below uses the same test.
        splashImage.setImageResource(hour >= 6 && hour <= 18 ? R.drawable.splash_2 : R.drawable.splash);

        // Without a saved name the R.string.you text is used, and the greeting is the hi string, a
        // space, the name and an exclamation mark.
        String yourName = PrefsStore.getInstance().getValueWithDefault("save_your_name", String.class, getString(R.string.you));

        TextView txt = findViewById(R.id.tv_your_name);
        txt.setText(getString(R.string.hi) + " " + yourName + "!");

        findViewById(R.id.drawer_layout).setBackgroundColor(hour >= 6 && hour <= 18
                ? getResources().getColor(R.color.colorBlueBackground)
                : getResources().getColor(R.color.color_black));
    }

    private void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Passing the flag as both value and mask sets only that bit and leaves the other
            // window flags unchanged.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void handleWidgetConfigure(Intent data) {
        Intent intent;
        // A missing id extra gives -1; a configure activity starts only when the provider info
        // exists and declares one.
        int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(getApplication()).
                getAppWidgetInfo(appWidgetId);

        if (info != null && info.configure != null) {
            intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(info.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

            startActivityForResult(intent, 9);
        }
    }


    public void showInterstitialAd(boolean checkLoaded) {
        // No ad loads while MyApplication.initialized is true. Otherwise checkLoaded true loads
        // every time, and false loads only on an even millisecond clock, for example at 1000 but
        // not at 1001, so about half of the calls.
        if (MyApplication.initialized) {
            return;
        }
        if (checkLoaded) {
            SettingsHelper.loadAd();
        } else {
            if (System.currentTimeMillis() % 2 == 0) {
                SettingsHelper.loadAd();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each settings screen's result becomes a broadcast whatever the resultCode, so receivers
        // listening for these actions can react.
        if (requestCode == LocationHelper.REQUEST_CHECK_SETTINGS) {
            sendBroadcast(new Intent("action_respond_turn_on_gps"));
        } else if (requestCode == NetworkHelper.REQUEST_WIFI_SETTINGS) {
            sendBroadcast(new Intent("action_check_respond_setting_network"));
        } else if (requestCode == PermissionHelper.REQUEST_CODE_SETTINGS) {
            sendBroadcast(new Intent("action_check_request_permission"));
        }
        //Handle widget; a cancelled pick returns no data
        else if (requestCode == 435 && data != null) {
            handleWidgetConfigure(data);
        }

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (fragment != null) {
            if (fragment instanceof HomeFragment2) {
                // With the drawer open, back only closes it.
                if (((HomeFragment2) fragment).closeDrawerIfOpen()) {
                    return;
                }
                // On the home screen back never pops or finishes; at most it asks for an
                // interstitial with checkLoaded true.
                if (adHelper.isAdLoaded()) {
                    showInterstitialAd(true);
                }
                return;
            }
            // During the first-open unit setup, back closes the activity.
            if (fragment instanceof UnitSettingFragment && UnitFormatter.isFirstOpenApp()) {
                finish();
                return;
            }
            if (fragment instanceof ManageLocationFragment) {
                // Go back and ask the pages to reload
                getSupportFragmentManager().popBackStack();
                // popBackStack only queues the pop; the reload broadcast is sent right after it.
                sendBroadcast(new Intent("action_reload_page"));
                return;
            }
        }

        // When getSupportFragmentManager().getBackStackEntryCount() is 1 or less, finish() runs instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        // A restored instance is not rebuilt here: it restarts through SplashActivity and
        // finishes, skipping views, service and ads.
        if (savedState != null) {
            AppLog.error("xxx onRestoreInstance Called");
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        AppLog.error("xxx onCreate Main");
        setTranslucentStatusBar();
        setupViews();
        // The first fragment waits for the connection callback, which arrives on the main thread
        // after onCreate returns.
        bindWeatherService();
        setupAds();
    }

    @Override
    public void onDestroy() {
        SettingsHelper.destroyAd();
        // serviceConnection is null when onCreate returned early for a restored instance, so
        // unbind runs only after a bind.
        if (serviceConnection != null) unbindService(serviceConnection);
        super.onDestroy();
    }

    public WeatherServiceApi getWeatherService() {
        return weatherService;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    public void setupAds() {
        // adHelper is built on every normal start, even when the checks below skip the ad; the
        // callback handed to the builder calls finish().
        adHelper = new AdHelper.Builder(this, getString(R.string.admod_native_id), () -> finish())
                .setShowBanner(false)
                .setPreload(false)
                .build();

        if (MyApplication.initialized) {
            return;
        }

        boolean isStopActivity = getIntent().getBooleanExtra("is_stop_activity", false);
        // A missing preference counts as first open, so no ad loads until the flag is stored as
        // false.
        boolean isFirstOpenApp = PrefsStore.getInstance().getValueWithDefault("is_first_open_app", Boolean.class, true);
        if (isStopActivity || isFirstOpenApp) {
            return;
        }

        SettingsHelper.loadAd();
    }


    private void openInitialFragment(Bundle savedInstanceState) {
        boolean isFirstOpenApp = PrefsStore.getInstance().getValueWithDefault("is_first_open_app", Boolean.class, true);
        if (savedInstanceState == null) {
            if (isFirstOpenApp) {
                showFragmentSlide(UnitSettingFragment.newInstance());
            } else {
                showFragmentSlide(HomeFragment2.newInstance());
            }
        }
    }


    public void showNotificationPreview(final int notificationType, int previewImageId, WidgetPickerFragment.WidgetPickerListener listener) {
        if (notificationDialog != null) {
            notificationDialog = null;
        }
        notificationDialog = new NotificationDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_preview_notification, null);

        ImageView iv_notification = view.findViewById(R.id.iv_background);
        iv_notification.setBackgroundResource(previewImageId);
        TextView tv_apply = view.findViewById(R.id.tv_apply);
        tv_apply.setOnClickListener(v -> {
            // Dismiss, notify the listener, store the type, then start WeatherService with the
            // action, so the value is saved before the service gets the intent.
            notificationDialog.dismiss();
            // Save the choice and let the service change the notification
            listener.onSelected(notificationType);
            PrefsStore.getInstance().putValue("current_notification", notificationType);
            startService(new Intent(MainActivity.this, WeatherService.class)
                    .setAction("action_change_notification"));
        });
        notificationDialog.setContentView(view);
        notificationDialog.show();
    }
}
