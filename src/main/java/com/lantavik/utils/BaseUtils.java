/*
 * Stateless helpers. One formats the current local time. The other starts NewsBannerDetailActivity
 * with the page's address and title under the extras "url" and "title".
 */
package com.lantavik.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.content.Intent;

import com.lantavik.activity.index.NewsBannerDetailActivity;

public class BaseUtils {

	/** The time of a list refresh, as the list header shows it. */
	public static String getDateTime() {
		// A new formatter on each call, so no SimpleDateFormat instance is shared between callers.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
	}

	/** Opens a web page with its title (an advert's page). */
	public static void gotoWebView(Context ctx, String url, String title) {
		Intent intent = new Intent(ctx, NewsBannerDetailActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		// ctx should be an activity. Android can refuse a start from another kind of Context
		// without FLAG_ACTIVITY_NEW_TASK, and that flag is not added here.
		ctx.startActivity(intent);
	}
}
