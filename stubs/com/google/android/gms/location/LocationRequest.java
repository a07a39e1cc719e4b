// Stand-in for Google Play services location (play-services-location needs the Play services app), built over android.location.LocationManager.
package com.google.android.gms.location;

public final class LocationRequest {
    private long interval = 3600000L;

    public final LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public final long getInterval() {
        return interval;
    }

    public final LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public final LocationRequest setPriority(int priority) {
        return this;
    }
}
