// Stand-in for Google Play services location (play-services-location needs the Play services app), built over android.location.LocationManager.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    public static final class Builder {
        public final Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public final Builder setAlwaysShow(boolean alwaysShow) {
            return this;
        }

        public final Builder setNeedBle(boolean needBle) {
            return this;
        }

        public final LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
