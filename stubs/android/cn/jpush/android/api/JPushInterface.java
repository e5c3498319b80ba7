/*
 * Stand-in for the JPush push service's client, which can't be had here: the calls the app makes,
 * doing nothing, as a device with no push service would.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
