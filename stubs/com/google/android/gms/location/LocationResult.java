// Stand-in for Google Play services location (play-services-location needs the Play services app), built over android.location.LocationManager.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public final List<Location> getLocations() {
        return locations;
    }
}
