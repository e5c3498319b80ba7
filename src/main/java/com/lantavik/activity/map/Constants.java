/*
 * Fixed map points for four cities, each built as latitude then longitude in degrees.
 */
package com.lantavik.activity.map;

import com.amap.api.maps2d.model.LatLng;

/** City centres that frame the map. */
public class Constants {
	public static final LatLng BEIJING = new LatLng(39.90, 116.41);
	public static final LatLng XIAN = new LatLng(34.34, 108.94);
	public static final LatLng CHENGDU = new LatLng(30.68, 104.06);
	public static final LatLng ZHENGZHOU = new LatLng(34.75, 113.63);
}
