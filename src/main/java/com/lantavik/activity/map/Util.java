/*
 * Static helpers that prune a folder by file age, format the current time for log lines and file
 * names, and test or refresh a file's modified time.
 */
package com.lantavik.activity.map;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File and time helpers of the exception logs and the head-image cache.
 */
public class Util {

	/** How long a log file is kept. */
	private static final long KEEP_MILLIS = 7L * 24 * 60 * 60 * 1000;

	/** Deletes the files of the folder that weren't written for a week. */
	public static void deleteOldFile(String dirPath) {
		File[] files = new File(dirPath).listFiles();
		// listFiles gives null for a missing folder or a non-directory, which is treated as
		// nothing to delete.
		if (files == null) {
			return;
		}
		long now = System.currentTimeMillis();
		for (File file : files) {
			// The limit is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. Only plain files older than
			// that are deleted; subfolders stay, and updateFileTime restarts a file's count.
			if (file.isFile() && now - file.lastModified() > KEEP_MILLIS) {
				file.delete();
			}
		}
	}

	/** The time of a log line, e.g. 2024-05-01 10:00:00. */
	public static String getCurrentSpecificTime() {
		// A new formatter is made on each call, since SimpleDateFormat is not safe to share across
		// threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/** The day that names a log file, e.g. 2024-05-01. */
	public static String getCurrentSpecificDay() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	public static void updateFileTime(File file) {
		file.setLastModified(System.currentTimeMillis());
	}

	/** Whether the file is there. */
	public static boolean findFile(File file) {
		return file != null && file.isFile();
	}
}
