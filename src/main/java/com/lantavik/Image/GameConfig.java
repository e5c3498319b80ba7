/*
 * Static external-storage paths: AppCaughtException's log folder and AsyncImageView's image cache,
 * each ending in a slash so file names are appended directly.
 */
package com.lantavik.Image;

import android.os.Environment;

public class GameConfig {

	public static String mUrl = "http://t.cn/RwhiwLx";
	public static String mExceptionPath = Environment.getExternalStorageDirectory().toString() + "/" + "Thinkline" + "/" + "log" + "/";
	public static String mHeadPath = Environment.getExternalStorageDirectory().toString() + "/" + "MzGame" + "/" + "Head" + "/";
	public static String mHeadPathlock = Environment.getExternalStorageDirectory().toString() ;
		
}
