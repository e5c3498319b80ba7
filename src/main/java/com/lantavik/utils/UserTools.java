/*
 * Reports external storage as usable only when it is fully mounted; a read-only mount returns
 * false.
 */
package com.lantavik.utils;

import android.os.Environment;

public class UserTools {

    /**
     * 内存卡是否可读
     * 
     * @return
     */
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

}
