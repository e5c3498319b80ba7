/*
 * Reads the server's timestamps and renders them as short relative times. Missing or unreadable
 * input gives null, and null renders as "", so a bad time shows blank instead of failing.
 */
package com.lantavik.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/** The server's time text (yyyy-MM-dd HH:mm:ss); null when it is missing or unreadable. */
	public static Date getDate(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		try {
			// Parsed in the device's default time zone. Locale.US fixes only the symbols and
			// digits.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** A short time: 刚刚, N分钟前, N小时前, N天前, or the date; "" for no date. */
	public static String getShowTime(Date date) {
		if (date == null) {
			return "";
		}
		// Whole minutes elapsed, truncated, so 59 s gives 0. A date in the future gives a negative
		// count, and both take the first answer.
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		}
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		if (minutes < 24 * 60) {
			// Buckets truncate: 150 minutes shows 2 hours, and 2000 minutes shows 1 day.
			return minutes / 60 + "小时前";
		}
		if (minutes < 7 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		// From seven full days on, only the calendar date is shown.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
	}
}
