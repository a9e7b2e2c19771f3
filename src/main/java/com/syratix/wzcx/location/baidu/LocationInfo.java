/*
 * Holds one position fix (latitude, longitude, city and address) that can't be changed, and
 * carries it between Android components as a Parcelable. The four fields are written and read back
 * in one fixed order.
 */
package com.syratix.wzcx.location.baidu;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * A position fix: where, and in which city.
 */
public class LocationInfo implements Parcelable {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String address;

    public LocationInfo(double latitude, double longitude, String city, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.address = address;
    }

    /**
     * Builds a new LatLng from the two stored doubles on each call.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in createFromParcel: latitude, longitude, city, address.
        // Swapping two writes of the same type would silently swap the values on the reading side.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        dest.writeString(address);
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in.readDouble(), in.readDouble(), in.readString(), in.readString());
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
