/*
 * Appends an exception's message and stack trace to a log file under MyConfig.mExceptionPath on
 * external storage. The file is named from Util.getCurrentSpecificDay() plus ".log", and each
 * entry is stamped with Util.getCurrentSpecificTime(). Nothing is written when storage is not
 * mounted.
 */
package com.lantavik.activity.map;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class AppCaughtException {
    public static void save(Exception e) {
        // 存储未就绪
        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return;
        }

        StackTraceElement[] elements = e.getStackTrace();
        String msg = e.getMessage();
        // When there is neither a stack trace nor a message there is nothing to record.
        if (elements == null && msg == null) {
            return;
        }
        String path = MyConfig.mExceptionPath;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The Util housekeeping runs before the write, and the file is then opened in append mode,
        // so earlier entries with the same file name are kept.
        Util.deleteOldFile(path);
        String time = Util.getCurrentSpecificTime();
        String data = Util.getCurrentSpecificDay();
        File file = new File(path + data + ".log");

        try {
            // Each entry starts on a new line with the time and an arrow. The message follows if
            // there is one, then one stack frame per line, all ending in CRLF.
            String log = "\r\n" + time + "-->";
            FileOutputStream out = new FileOutputStream(file, true);
            out.write(log.getBytes());
            if (msg != null) {
                String temp = "\r\n" + msg + "\r\n";
                out.write(temp.getBytes());
            }
            for (int i = 0; i < elements.length; i++) {
                String detail = elements[i].toString() + "\r\n";
                out.write(detail.getBytes());
            }
            out.flush();
            out.close();
            Util.updateFileTime(file);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
