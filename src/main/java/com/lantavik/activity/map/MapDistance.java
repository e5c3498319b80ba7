/*
 * Computes the great-circle distance in meters between two longitude/latitude points with the
 * haversine formula on a sphere of radius 6378137 m. main prints two sample results.
 */
package com.lantavik.activity.map;

public class MapDistance {
	private static final double EARTH_RADIUS = 6378137.0;

	public static void main(String[] args) {
		double lo1 = 108.900000;
		double la1 = 34.100000;
		double lo2 = 115.464806;
		double la2 = 38.873891;
		double d = getDistance(lo1, la1, lo2, la2);
		System.out.println("经纬度结果:" + d);
		double s = getDistance(0, 0, 0, 0);
		System.out.println("经纬度结果:" + s);
	}

	/**
	 * 经纬度计算两坐标点之间的距离
	 * 
	 * @return 米
	 */
	public static double getDistance(double longitude1, double latitude1,
			double longitude2, double latitude2) {
		double Lat1 = rad(latitude1);
		double Lat2 = rad(latitude2);
		double a = Lat1 - Lat2;
		double b = rad(longitude1) - rad(longitude2);
		// Two identical points make the haversine term 0, so main's second call prints 0.0.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// 保留四位小数
		s = Math.round(s * 10000) / 10000.0;
		// Math.round(12345678.9) is 12345679, so 1234.56789 m comes back as 1234.5679 m.
		return s;
	}

	/**
	 * 转化为弧度(rad
	 * */
	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}
}
