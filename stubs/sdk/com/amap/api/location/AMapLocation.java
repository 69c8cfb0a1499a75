/*
 * Stand-in for the location SDK's result (see AMapLocationClient).
 */
package com.amap.api.location;

/**
 * Holds a location result's error code, error text and city, all set once when built.
 */
public class AMapLocation {

    private final int errorCode;
    private final String errorInfo;
    private final String city;

    AMapLocation(int errorCode, String errorInfo, String city) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }
}
