package com.elteren.today;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.LocationDbHelper;
import app.settings.PrefsStore;

import weatherapi.WeatherApiServer;

/**
 * Does the host's part for the app under Robolectric: the weather API stand-in, the device's
 * location, starting the activities and services the app asks for, and time passing.
 */
public class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final Map<String, Service> services = new HashMap<>();
    /** Every activity intent the app started, its own and other apps'. */
    public final List<Intent> started = new ArrayList<>();
    public HttpServer server;
    public Activity activity;
    /** Each started activity's lifecycle, for a test to end it as the system does a finished one. */
    public final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private Activity below;

    public AppHost() {
        // Robolectric keeps the app's classes, and so their singletons, from one test to the
        // next; a real process starts without them.
        PrefsStore.mInstance = null;
        dropDatabase();
    }

    /**
     * Forgets the app's open database, as a process end does. It is closed here rather than left
     * open for the finalizer to find as a leaked connection.
     */
    public static void dropDatabase() {
        if (LocationDbHelper.instance != null) LocationDbHelper.instance.close();
        LocationDbHelper.instance = null;
    }

    public AppHost startServer() throws IOException {
        try {
            server = WeatherApiServer.start(Integer.getInteger("weather.api.port", 8089));
        } catch (java.net.BindException alreadyServed) {
            // Another run on this machine serves the same stand-in on that port.
        }
        return this;
    }

    public void stop() {
        if (activity != null && !activity.isDestroyed()) activity.finish();
        if (server != null) server.stop(0);
    }

    /** The device reports this position, as its providers do every moment the app runs. */
    public AppHost deviceAt(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        position = new double[]{latitude, longitude};
        reportPosition();
        return this;
    }

    private double[] position;
    private final Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    private void reportPosition() {
        if (position == null) return;
        ShadowLocationManager manager = shadowOf(app.getSystemService(LocationManager.class));
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            manager.setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(position[0]);
            location.setLongitude(position[1]);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            location.setAccuracy(10);
            manager.simulateLocation(location);
        }
    }

    /** Marks the unit settings of the first start as done, so a start goes straight home. */
    public AppHost unitsChosen() {
        PrefsStore.getInstance().putValue("is_first_open_app", false);
        return this;
    }

    /** Launches the manifest's launcher activity, as a person tapping the app icon. */
    public Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        below = activity;
        activity = controller.setup().get();
        controllers.put(activity, controller);
        run(200);
        return activity;
    }

    /** Lets the app run for about ms milliseconds, doing what the host does meanwhile. */
    public void run(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            reportPosition();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                Service service = service(next.getComponent());
                service.onStartCommand(next, 0, 1);
            }
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                started.add(next);
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                }
            }
            if (activity != null && !activity.isDestroyed()) {
                // A frame on the display: drawing lets scrolls and drawer slides settle.
                activity.getWindow().getDecorView().draw(frame);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The one instance of a service, created and made bindable the first time it is asked for. */
    public Service service(ComponentName name) throws Exception {
        Service service = services.get(name.getClassName());
        if (service == null) {
            Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
            service = Robolectric.buildService(type).create().get();
            services.put(name.getClassName(), service);
        }
        return service;
    }

    /** Makes bindService reach the real service; called before the activity binds. */
    public AppHost bindable(Class<? extends Service> type) throws Exception {
        ComponentName name = new ComponentName(app, type);
        IBinder binder = service(name).onBind(new Intent().setComponent(name));
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        return this;
    }

    /** The screen in MainActivity's fragment container. */
    public androidx.fragment.app.Fragment shown() {
        return ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(com.weather.today.forecast.local.R.id.main_container);
    }

    /** The text of every shown TextView under the activity's window, one per line. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public void screenshot(String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Location permission granted, but the device's location switched off: no fixes until deviceAt. */
    public AppHost locationOff() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        position = null;
        ShadowLocationManager manager = shadowOf(app.getSystemService(LocationManager.class));
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        return this;
    }

    /**
     * Delivers each widget update only to the provider it names, as the system does (Robolectric
     * hands an explicit broadcast to every receiver whose filter matches its action too).
     */
    public AppHost widgetUpdatesByName() {
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof android.appwidget.AppWidgetProvider) {
                app.unregisterReceiver(receiver.broadcastReceiver);
                app.registerReceiver(receiver.broadcastReceiver, new android.content.IntentFilter());
            }
        }
        return this;
    }

    /** Answers the permission request of the shown activity as the system dialog would, then returns to the screen below. */
    public void answerPermissions(boolean grant) throws Exception {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        activity = below;
        run(300);
    }
}
