/*
 * Gets one device position through the fused location provider and reports it to a
 * LocationCallback listener. The constructor creates the client and a high-accuracy request.
 * startLocationUpdates checks permission and the system location settings, then requests updates,
 * and the default callback stops them after the first non-null fix. Missing permission, refused
 * settings and lost availability all end in onLocationUnavailable. resolutionPending and
 * locationEnabled carry state across calls, and release() ends the helper for good. getPlaceName
 * is a separate static lookup from coordinates to a display name.
 */
package app.settings;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import app.executor.ThreadPools;

import com.elteren.today.service.WeatherService;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationHelper {
    /**
     * Request code for startResolutionForResult, so the settings dialog's result reaches the
     * activity's onActivityResult with this value.
     */
    public static final int REQUEST_CHECK_SETTINGS = 7604;
    public static final int REQUEST_CODE_ALT = 7605;
    public static final float DEFAULT_DISTANCE_METERS = 0.0f;
    public static final long UPDATE_INTERVAL_MS = 100;         // .10 seconds
    public static final long FASTEST_INTERVAL_MS = 1 * 60000;  // 1 minute
    public Context context;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    /**
     * Starts true and turns false on missing permission or release; nothing in this class sets it
     * true again, so later startLocationUpdates calls then request nothing.
     */
    public boolean locationEnabled = true;
    public com.google.android.gms.location.LocationCallback locationCallback;
    public LocationCallback listener = null;
    public Activity activity;
    public LocationSettingsRequest settingsRequest;
    /**
     * True while a settings-resolution dialog may be open; this class clears it only in its
     * fallback branches, otherwise through setResolutionPending.
     */
    public boolean resolutionPending = false;

    public LocationHelper(Activity activity, Context context) {
        init(activity, new com.google.android.gms.location.LocationCallback() {
            /**
             * Called when device location information is available.
             *
             * @param locationResult the result containing location update
             */
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                AppLog.error("locationResult=" + locationResult);

                if (locationResult == null) return;

                // Loop until you find a valid long/lat or run out of locations
                for (Location location : locationResult.getLocations()) {
                    if (location == null) continue;

                    // Stop tracking now that you have a point
                    removeLocationUpdates();
                    AppLog.error("Update location: lat=" + location.getLatitude()
                            + ',' + location.getLongitude());

                    // Updates were removed just above, so the listener gets at most one fix per
                    // started request, and break skips the rest of the batch.
                    if (listener != null)
                        listener.onLocationUpdate(location);
                    break;
                }
            }

            /**
             * Called when location availability changes
             *
             * @param locationAvailability the state
             */
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // Only a loss of availability is reported; regaining it triggers nothing here.
                if (!locationAvailability.isLocationAvailable() && listener != null)
                    listener.onLocationUnavailable();  // Broadcast failure
            }
        }, context);
    }

    public static void onActivityAttached(Activity activity) {
    }

    private void init(Activity activity, com.google.android.gms.location.LocationCallback callback, Context context) {
        this.activity = activity;
        this.context = context;

        // Save the location callback and create the client connection
        locationCallback = callback;
        locationClient = LocationServices.getFusedLocationProviderClient(context);

        buildLocationRequest();
    }

    private void buildLocationRequest() {
        // Create the request for location
        locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL_MS);      // .10 seconds
        locationRequest.setFastestInterval(FASTEST_INTERVAL_MS);     // 1 minute
        locationRequest.setPriority(100);                     // high accuracy priority

        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // setAlwaysShow(true) asks for the settings dialog without its "never" choice, and
        // setNeedBle(true) adds Bluetooth scanning to the settings being checked.
        builder.setAlwaysShow(true);
        builder.setNeedBle(true);

        settingsRequest = builder.build();
    }

    private void clearState() {
    }

    private void reset() {
        // Updates are removed first, while locationClient is still set, because
        // removeLocationUpdates dereferences it.
        removeLocationUpdates();
        locationClient = null;
        locationRequest = null;
        // With this false, later removeLocationUpdates and startLocationUpdates calls do nothing,
        // so a released helper cannot be restarted.
        locationEnabled = false;
        locationCallback = null;
        listener = null;
        settingsRequest = null;
        clearState();
    }

    private void checkSettingsAndRequest() {
        // Either fine or coarse permission is enough to go on.
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            locationEnabled = false;
            // Without a position the listener falls back, as when location is unavailable.
            if (listener != null) listener.onLocationUnavailable();
            return;
        }
        if (locationEnabled) {
            // The settings check is asynchronous. A completion listener added without an executor
            // runs on the main thread, so Looper.myLooper() there delivers location callbacks on
            // the main looper.
            LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest).addOnCompleteListener(task -> {
                AppLog.error("locationResult = 1111111111111");
                // release() may have run while the check was pending.
                if (locationClient == null) return;
                try {
                    // getResult throws the task's ApiException when the settings cannot satisfy
                    // the request; on success, updates start.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                } catch (ApiException exception) {
                    AppLog.error("locationResult = 2222222222222");
                    switch (exception.getStatusCode()) {
                        // Any other status code tells the listener that no location comes.
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            // Try to resolve the problem if it is not done already
                            if (!resolutionPending) {
                                try {
                                    // Set before the dialog starts, so a check that completes
                                    // while it is open takes the else branch instead of opening
                                    // another.
                                    resolutionPending = true;
                                    AppLog.error("locationResult = 33333333333333");
                                    // Cast to a resolvable exception.
                                    ResolvableApiException resolvable = (ResolvableApiException) exception;

                                    // Without an activity no dialog can be shown, so the listener
                                    // is told at once and the flag is cleared.
                                    if (activity != null)
                                        resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                                    else if (listener != null) {
                                        listener.onLocationUnavailable();
                                        resolutionPending = false;
                                    }
                                } catch (IntentSender.SendIntentException e) {
                                    // Ignore the error.
                                } catch (ClassCastException e) {
                                    // Ignore the error.
                                }
                            } else {
                                // A second RESOLUTION_REQUIRED while one is pending reports
                                // unavailable and clears the flag, so the next attempt may show
                                // the dialog again.
                                AppLog.error("cancel request gps");
                                if (listener != null) {
                                    listener.onLocationUnavailable();
                                    resolutionPending = false;
                                }
                            }
                            break;
                        default:
                            if (listener != null) listener.onLocationUnavailable();
                            break;
                    }
                }
            });
        }
    }

    public void startLocationUpdates() {
        checkSettingsAndRequest();
    }

    private void removeLocationUpdates() {
        // Skipped while locationEnabled is false, which includes the released state where
        // locationClient is null.
        if (locationEnabled && locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);
    }

    public void setResolutionPending(boolean resolutionPending) {
        this.resolutionPending = resolutionPending;
    }

    public void release() {
        reset();
    }

    /**
     * Future.get() blocks the calling thread until the network lookup ends. A null result from
     * that lookup is returned as is; only an exception from the task or the wait falls through to
     * the geocoder.
     */
    public static String getPlaceName(Context context, double latitude, double longitude) {
        // The weather server's place-name lookup comes first; it runs on the network pool, as
        // callers may be on the main thread. The geocoder is asked only when that lookup fails.
        try {
            return ThreadPools.getInstance().getNetworkPool()
                    .submit(() -> WeatherService.lookupCityName(context, latitude, longitude)).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String locationName = null;

        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            // Only the first address is asked for and used.
            List<Address> geoAddresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (geoAddresses != null && !geoAddresses.isEmpty()) {
                // Joins the non-empty parts in the order locality, sub-admin area, admin area,
                // country, each but the country followed by ", ". With only a locality X and a
                // country Y the result is "X, Y"; without a country it ends in ", ".
                StringBuilder builder = new StringBuilder();

                String locality = geoAddresses.get(0).getLocality();
                if (!TextUtils.isEmpty(locality)) {
                    builder.append(locality);
                    builder.append(", ");
                }

                String subAdminArea = geoAddresses.get(0).getSubAdminArea();
                if (!TextUtils.isEmpty(subAdminArea)) {
                    builder.append(subAdminArea);
                    builder.append(", ");
                }

                String adminArea = geoAddresses.get(0).getAdminArea();
                if (!TextUtils.isEmpty(adminArea)) {
                    builder.append(adminArea);
                    builder.append(", ");
                }
                String countryName = geoAddresses.get(0).getCountryName();
                if (!TextUtils.isEmpty(countryName)) {
                    builder.append(countryName);
                }

                locationName = builder.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the geocoder finds no address or throws IOException.
        return locationName;
    }

    // Simple callback for LocationHelper
    public interface LocationCallback {
        /**
         * Called when the device location changes and updates are requested
         *
         * @param location the new location
         */
        void onLocationUpdate(Location location);

        /**
         * Called when the device has no valid location information.
         */
        void onLocationUnavailable();
    }

    /**
     * With a caller-supplied callback, the default stop-after-one-fix behavior does not apply;
     * removal and listener calls are left to that callback.
     */
    public LocationHelper(Activity activity, com.google.android.gms.location.LocationCallback callback, Context context) {
        init(activity, callback, context);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public LocationHelper setListener(LocationCallback listener) {
        this.listener = listener;
        return this;
    }

    @SuppressLint("MissingPermission")
    private void getLastKnownLocation(Activity activity) {
        locationClient.getLastLocation().addOnSuccessListener(activity, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
            }
        });

    }

    /**
     * Inner, non-static class so it can forward to the outer helper's listener; it implements the
     * framework LocationListener, not the fused callback.
     */
    public class LastLocationListener implements LocationListener {
        public Location lastLocation;

        public LastLocationListener(String locationProvider) {
            // Starts as an empty Location for the given provider, with latitude and longitude 0,
            // until the first change arrives.
            lastLocation = new Location(locationProvider);
        }

        public Location getLocation() {
            return lastLocation;
        }


        @Override
        public void onLocationChanged(Location location) {
            AppLog.error(" onLocationChanged");
            if (location != null) {
                // Copies the fix into the existing object, so a reference obtained earlier from
                // getLocation sees the update.
                lastLocation.set(location);
                if (listener != null)
                    listener.onLocationUpdate(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

    }

}
