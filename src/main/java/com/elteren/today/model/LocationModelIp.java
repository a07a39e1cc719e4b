/*
 * Holds one place's coordinates, names, elevation, time zone and ranking values. Gson can fill it
 * from JSON, where "lat" and "lon" map to latitude and longitude. As a Parcelable it can pass
 * between Android components. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order, because a Parcel carries values by position only. CREATOR rebuilds instances
 * through that constructor.
 */
package com.elteren.today.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

public class LocationModelIp implements Parcelable {
    public static final String LOG_TAG = LocationModelIp.class.getSimpleName();
    public String city;
    public String country;
    public String region;

    public String elevationMetricUnit;
    public String elevationImperialUnit;
    public double elevationMetric = 0;
    public double elevationImperial = 0;
    /**
     * Any constructor starts this at the device's default zone ID. The value stays until
     * setTimeZone or the Parcel constructor replaces it.
     */
    public String timeZone = TimeZone.getDefault().getID();
    /**
     * Gson reads the JSON key "lat" into latitude. The Java name is used only in code and in the
     * parcel.
     */
    @SerializedName("lat")
    public double latitude = 0;
    @SerializedName("lon")
    public double longitude = 0;
    public String locationKey = "";
    public String locationName = "";
    public int priority = 0;
    public String extraInfo = "";
    public int count = 0;

    public LocationModelIp() {
    }

    public LocationModelIp(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The name goes into city, not locationName, so getLocationName still returns the empty
     * default for objects built this way.
     */
    public LocationModelIp(double latitude, double longitude, String locationName, String extraInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = locationName;
        this.extraInfo = extraInfo;
    }


    /**
     * Fields are read in exactly the order writeToParcel writes them, starting with country,
     * region, city. Adding or moving a field means changing both methods together, or values land
     * in the wrong fields.
     */
    public LocationModelIp(Parcel in) {
        country = in.readString();
        region = in.readString();
        city = in.readString();
        elevationMetricUnit = in.readString();
        elevationImperialUnit = in.readString();
        elevationMetric = in.readDouble();
        elevationImperial = in.readDouble();
        timeZone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        locationKey = in.readString();
        locationName = in.readString();
        priority = in.readInt();
        extraInfo = in.readString();
        count = in.readInt();
    }

    /**
     * No coordinates are set here, so latitude and longitude stay 0. As in the four-argument
     * constructor, the name goes into city.
     */
    public LocationModelIp(String locationKey, String locationName, String extraInfo, int priority) {
        this.locationKey = locationKey;
        this.city = locationName;
        this.extraInfo = extraInfo;
        this.priority = priority;
    }

    /**
     * Android calls this to rebuild objects from a Parcel. newArray returns an array whose slots
     * are all null until filled.
     */
    public static final Creator<LocationModelIp> CREATOR = new Creator<LocationModelIp>() {
        @Override
        public LocationModelIp createFromParcel(Parcel in) {
            return new LocationModelIp(in);
        }

        @Override
        public LocationModelIp[] newArray(int size) {
            return new LocationModelIp[size];
        }
    };

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Returning 0 says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Logs at error level. Unset units, region or country print as "null", for example
     * "Elevation_Metric = 0.0null".
     */
    public void logDetails() {
        Log.e(LOG_TAG, toString());
        Log.e(LOG_TAG, "Elevation_Metric = " + elevationMetric + elevationMetricUnit);
        Log.e(LOG_TAG, "Elevation_Imperial = " + elevationImperial + elevationImperialUnit);
        Log.e(LOG_TAG, "Location Name = " + locationName + ", " + region + ", " + country);
        Log.e(LOG_TAG, "Location Key = " + locationKey);
    }

    @Override
    public String toString() {
        // Only the coordinates appear, for example "52.1,5.3" for latitude 52.1 and longitude 5.3.
        return latitude + "," + longitude;
    }

    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back field
     * by field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(country);
        parcel.writeString(region);
        parcel.writeString(city);
        parcel.writeString(elevationMetricUnit);
        parcel.writeString(elevationImperialUnit);
        parcel.writeDouble(elevationMetric);
        parcel.writeDouble(elevationImperial);
        parcel.writeString(timeZone);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(locationKey);
        parcel.writeString(locationName);
        parcel.writeInt(priority);
        parcel.writeString(extraInfo);
        parcel.writeInt(count);
    }
}
