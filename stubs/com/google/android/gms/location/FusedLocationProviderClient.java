// Stand-in for Google Play services location (play-services-location needs the Play services app), built over android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Fixes come from the device's gps and network providers; the request's priority is not used. */
public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    static List<String> providers(LocationManager manager) {
        List<String> providers = new ArrayList<>();
        for (String provider : manager.getAllProviders()) {
            // Only gps and network are used; passive and fused providers are skipped.
            if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                providers.add(provider);
            }
        }
        return providers;
    }

    static boolean isLocationOn(LocationManager manager) {
        for (String provider : providers(manager)) {
            if (manager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /** One listener per provider: the manager keeps only the last request of a listener. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        List<LocationListener> providerListeners = new ArrayList<>();
        for (String provider : providers(manager)) {
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Each provider's fix reaches the callback on its own, so with both providers
                    // on it gets two unmerged streams, not one fused stream.
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                    callback.onLocationAvailability(new LocationAvailability(isLocationOn(manager)));
                }

                @Override
                public void onProviderDisabled(String provider) {
                    callback.onLocationAvailability(new LocationAvailability(isLocationOn(manager)));
                }
            };
            providerListeners.add(listener);
            // Only the interval is read from the request; the minimum distance is fixed at 0.
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
        }
        listeners.put(callback, providerListeners);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> providerListeners = listeners.remove(callback);
        if (providerListeners != null) {
            for (LocationListener listener : providerListeners) {
                manager.removeUpdates(listener);
            }
        }
        return Tasks.forResult(null);
    }

    /** The newest last-known fix of the providers, or null. */
    public Task<Location> getLastLocation() {
        Location last = null;
        for (String provider : providers(manager)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return Tasks.forResult(last);
    }
}
