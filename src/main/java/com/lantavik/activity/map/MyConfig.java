/*
 * Holds public static, non-final settings: a base API URL and three external-storage directory
 * paths, each ending in a slash. The paths are built once, on first class load, from
 * Environment.getExternalStorageDirectory.
 */
package com.lantavik.activity.map;

import android.os.Environment;

public class MyConfig {
    public static String mUrl = "http://api.example/index.php/Home/";

    public static String mExceptionPath = Environment.getExternalStorageDirectory().toString() + "/" + "Thinkline" + "/"
            + "log" + "/";
    // 头像缓存文件夹
    public static String mHeadPath = Environment.getExternalStorageDirectory().toString() + "/" + "MzGame" + "/"
            + "Head" + "/";
    public static String mPicPath = Environment.getExternalStorageDirectory().toString() + "/" + "HaiDiao" + "/"
            + "Pic" + "/";
}
