/*
 * Formats a location fix as one display string: a fix with error code 0 becomes latitude and
 * longitude joined by a colon. Any other fix becomes a multi-line report of error code, error text
 * and detail. The three message constants are plain int codes kept next to it.
 */
package com.lantavik.activity.map;

import com.amap.api.location.AMapLocation;

public class UtilsLatLog {

	public static final int MSG_LOCATION_START = 0;
	public static final int MSG_LOCATION_FINISH = 1;
	public static final int MSG_LOCATION_STOP= 2;

    /**
     * 将定位结果转换为字符串
     *
     * @param location
     *            位置对象信息，包含错误码信息
     * @return 成功时为"纬度:经度"，失败时为错误信息，location为null时返回null
     */
    public synchronized static String getLocationStr(AMapLocation location) {
        if (null == location) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // 错误码等于0时，成功获取位置
        if (location.getErrorCode() == 0) {
            // For a fix at latitude 31.2 and longitude 121.5 this yields "31.2:121.5", with no
            // spaces or labels around the numbers.
            sb.append(location.getLatitude() + ":"
                    + location.getLongitude());
        } else {
            // 错误对象
            sb.append("定位为失败\n");
            // 错误码
            sb.append("错误码:" + location.getErrorCode() + "\n");
            // 错误信息
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            // 错误描述
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        return sb.toString();
    }
}
