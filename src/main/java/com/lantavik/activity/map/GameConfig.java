/*
 * Holds app-wide static settings: an image URL and directory paths built from the external storage
 * root.
 */
package com.lantavik.activity.map;

import android.os.Environment;

public class GameConfig {
	public static String mUrl = "http://img.ivsky.com/img/tupian/pre/201501/12/eluanshi-001.jpg";

	/**
	 * These paths are built once, when the class loads. The trailing slash lets callers append a
	 * file name directly.
	 */
	public static String mExceptionPath = Environment.getExternalStorageDirectory().toString() + "/"
			+ "Thinkline" + "/" + "log" + "/";
	public static String mHeadPath = Environment.getExternalStorageDirectory().toString() + "/"
			+ "MzGame" + "/" + "Head" + "/";
	/**
	 * Unlike the two fields above, this path has no trailing slash.
	 */
	public static String mHeadPathlock = Environment.getExternalStorageDirectory().toString();

}
