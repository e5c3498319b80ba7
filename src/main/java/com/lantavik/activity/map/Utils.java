/*
 * Holds location message codes and turns an AMapLocation into a city:latitude:longitude string.
 */
package com.lantavik.activity.map;

import com.amap.api.location.AMapLocation;

public class Utils {

	public static final int MSG_LOCATION_START = 0;// 开始定位
	public static final int MSG_LOCATION_FINISH = 1;// 定位完成
	public static final int MSG_LOCATION_STOP = 2;

	public static synchronized String getLocationStr(AMapLocation location) {
		if (null == location) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
		if (location.getErrorCode() == 0) {
			sb.append(location.getCity() + ":" + location.getLatitude() + ":"
					+ location.getLongitude());
		}
		// Null only for a null location; a failed fix, meaning any non-zero error code, yields an
		// empty string.
		return sb.toString();
	}
}
