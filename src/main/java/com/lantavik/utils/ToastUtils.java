/*
 * Shows a toast for the given duration, with null text shown as empty.
 */
package com.lantavik.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text == null ? "" : text, duration).show();
	}
}
