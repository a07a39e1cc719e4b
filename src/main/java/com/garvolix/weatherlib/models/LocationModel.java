/*
 * Holds one place: coordinates, lookup key, names, labels, time zone, elevation in two unit
 * systems, and ordering and status flags, with getters and setters over public fields. It is
 * Parcelable: writeToParcel writes twenty values and the Parcel constructor reads them back in the
 * same sequence, so adding or moving a field means changing both together. The three convenience
 * constructors fill a few fields and leave the rest at their declared defaults.
 */
package com.garvolix.weatherlib.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;


import java.util.TimeZone;

public class LocationModel implements Parcelable {
    public static final String TAG = LocationModel.class.getSimpleName();
    /**
     * order is read and written through getIndex and setIndex; homeFlag starts at 0.
     */
    public int order = 0, homeFlag;
    /** Listener key: "home" for the device's location, else the location key. */
    public String type;
    public double latitude = 0, longitude = 0;
    /**
     * timeZoneId starts as the device's default zone id at construction time; the Parcel
     * constructor overwrites it with the stored value.
     */
    public String locationKey = "", cityName = "", timeZoneId = TimeZone.getDefault().getID();
    public String label = "", name;
    public String displayName, locale, displayLocale;
    public boolean current = false;

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getIndex() {
        return order;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public boolean isCurrent() {
        return current;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHomeFlag(int homeFlag) {
        this.homeFlag = homeFlag;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setDisplayLocale(String displayLocale) {
        this.displayLocale = displayLocale;
    }

    public void logDetails() {
        Log.e(TAG, toString());
        // Number and unit are joined without a space, so 12.0 and "m" print as 12.0m, and a unit
        // that was never set prints as null.
        Log.e(TAG, "Elevation_Metric = " + elevationMetric + metricUnit);
        Log.e(TAG, "Elevation_Imperial = " + elevationImperial + imperialUnit);
        Log.e(TAG, "Location Name = " + cityName + ", " + region + ", " + country);
        Log.e(TAG, "Location Key = " + locationKey);
    }

    @Override
    public String toString() {
        // Only the coordinates appear, for example 52.1,5.3, so two places at the same point give
        // equal strings.
        return latitude + "," + longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must match the Parcel constructor read for read; a mismatch shifts every
        // later value.
        dest.writeString(country);
        dest.writeString(region);
        dest.writeString(name);
        dest.writeString(metricUnit);
        dest.writeString(imperialUnit);
        dest.writeDouble(elevationMetric);
        dest.writeDouble(elevationImperial);
        dest.writeString(timeZoneId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(locationKey);
        dest.writeString(cityName);
        dest.writeInt(order);
        dest.writeString(label);
        dest.writeString(type);
        // current is packed as byte 1 or 0 and read back as != 0, so any nonzero byte means true.
        dest.writeByte((byte) (current ? 1 : 0));
        dest.writeInt(homeFlag);
        dest.writeString(displayName);
        dest.writeString(locale);
        dest.writeString(displayLocale);
    }

    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel in) {
            return new LocationModel(in);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };

    public double getLatitude() {
        return latitude;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLabel() {
        return label;
    }

    public void setIndex(int order) {
        this.order = order;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Coordinates stay at 0,0, region and cityName stay empty, and timeZoneId is the device
     * default.
     */
    public LocationModel(String locationKey, String name, String label, int order) {
        this.locationKey = locationKey;
        this.name = name;
        this.label = label;
        this.order = order;
    }
    public LocationModel(double latitude, double longitude, String name, String label) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.label = label;
    }
    public LocationModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LocationModel() {
    }

    /**
     * Reads must keep the same types in the same order as writeToParcel, for example the two
     * elevation doubles before the timeZoneId string.
     */
    public LocationModel(Parcel in) {
        this.country = in.readString();
        this.region = in.readString();
        this.name = in.readString();
        this.metricUnit = in.readString();
        this.imperialUnit = in.readString();
        this.elevationMetric = in.readDouble();
        this.elevationImperial = in.readDouble();
        this.timeZoneId = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.locationKey = in.readString();
        this.cityName = in.readString();
        this.order = in.readInt();
        this.label = in.readString();
        this.type = in.readString();
        this.current = in.readByte() != 0;
        this.homeFlag = in.readInt();
        this.displayName = in.readString();
        this.locale = in.readString();
        this.displayLocale = in.readString();
    }

    /**
     * Though declared after the constructors, these initializers run before every constructor
     * body, so region is "" and both elevations are 0 unless something changes them; country has
     * no initializer and starts null.
     */
    public String country;
    public String region = "";
    public String metricUnit;
    public String imperialUnit;
    public double elevationMetric = 0;
    public double elevationImperial = 0;
}
