/*
 * Appends an exception's message and stack trace to a log file named after the current day in
 * GameConfig.mExceptionPath. It returns early when external storage is not mounted or when both
 * are null. Util.deleteOldFile runs on the folder before each write.
 */
package com.lantavik.Image;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class AppCaughtException {
	
	public static void save(Exception ex) {
		if (!Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			return;
		}

		StackTraceElement[] stack = ex.getStackTrace();
		String message = ex.getMessage();

		if (stack == null && message == null) {
			return;
		}

		String path = GameConfig.mExceptionPath;
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Util.deleteOldFile(path);
		
		String currentSpecificTime = Util.getCurrentSpecificTime();
		String currentSpecificDay = Util.getCurrentSpecificDay();

		File myCaughtExceptionFile = new File(path + currentSpecificDay + ".log");

		try {
			String header = "\r\n" + currentSpecificTime + "-->";
			// true opens the file in append mode, so all exceptions of one day share one file,
			// each entry starting on a new line with the time and "-->".
			FileOutputStream fos = new FileOutputStream(myCaughtExceptionFile, true);
			fos.write(header.getBytes());
			if (message != null) {
				fos.write(("\r\n" + message + "\r\n").getBytes());
			}

			for (int i = 0; i < stack.length; i++) {
				fos.write((stack[i].toString() + "\r\n").getBytes());
			}

			fos.flush();
			fos.close();
			Util.updateFileTime(myCaughtExceptionFile);
		} catch (Exception exception) {
			// 写日志失败时不再递归写入，避免无限递归
			exception.printStackTrace();
		}
	}
}
