/*
 * Holds shared path and address settings. The paths are computed once, when the class loads, from
 * the external storage root. All but mHeadPathlock end in a slash so file names can be appended.
 */
package com.lantavik.utils;

import android.os.Environment;

public class GameConfig {

    public static String mUrl = "http://img.ivsky.com/img/tupian/pre/201501/12/eluanshi-001.jpg";
    /**
     * 日志EXCEPTION路径
     */
    public static String mExceptionPath = Environment.getExternalStorageDirectory().toString() + "/"
            + "Thinkline" + "/" + "log" + "/";
    /**
     * 配置路径
     */
    public static String mHeadPath = Environment.getExternalStorageDirectory()
            .toString()
            + "/"
            + "MzGame"
            + "/"
            + "Head"
            + "/";
    /**
     * 配置路径
     */
    public static String mHeadPathlock = Environment.getExternalStorageDirectory()
            .toString();

}
