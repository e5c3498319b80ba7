/*
 * Stand-in for the AMap location SDK (the device's location), which can't be had here:
 * one location fix, or an error fix with a non-zero error code.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private final int errorCode;
	private final String errorInfo;
	private final String city;

	AMapLocation(double latitude, double longitude, String city) {
		super("lbs");
		setLatitude(latitude);
		setLongitude(longitude);
		this.city = city;
		this.errorCode = 0;
		this.errorInfo = "success";
	}

	AMapLocation(int errorCode, String errorInfo) {
		super("lbs");
		this.city = "";
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getLocationDetail() {
		return errorInfo;
	}

	public String getCity() {
		return city;
	}
}
