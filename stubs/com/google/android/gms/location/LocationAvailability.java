// Stand-in for Google Play services location (play-services-location needs the Play services app), built over android.location.LocationManager.
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public final boolean isLocationAvailable() {
        return available;
    }
}
