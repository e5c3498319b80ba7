/*
 * Shows a text as a long toast on the given context.
 */
package com.lantavik.activity.map;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context context, String info) {
		Toast.makeText(context, info, Toast.LENGTH_LONG).show();
	}
}
