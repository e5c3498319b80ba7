/*
 * Offers a connectivity check and a blocking form POST used by background tasks. The POST always
 * returns a string: the body for a 2xx status, or otherwise a fixed HttpResponseResult text chosen
 * by status, so callers must tell a body from an error text themselves.
 */
package com.lantavik.net;

import java.net.URLEncoder;
import java.util.Map;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lantavik.activity.map.HttpRequest;

/**
 * The network check and the blocking request of the screens' background tasks.
 */
public class NetWorkUtils {

	public static boolean isNetWork(String tag, Context ctx) {
		ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and a lack of active network both count as offline; the
		// caller's tag marks the log line.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		if (!connected) {
			Log.i(tag, "network not connected");
		}
		return connected;
	}

	/**
	 * POSTs the params as a UTF-8 form (null values are left out) and returns the response body; on
	 * failure, the fitting text of HttpResponseResult. Never null.
	 */
	public static String requestServerSideItf(String url, Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		try {
			// Null values are skipped and the rest are URL-encoded in map order; for example,
			// username "a b" and smscode "x&y" give username=a+b&smscode=x%26y.
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (param.getValue() == null) {
					continue;
				}
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpRequest request = new HttpRequest();
			request.setUrl(url);
			request.request(form.toString(), "");
			int status = request.getStatusCode();
			// Any 2xx status counts as success.
			if (status >= 200 && status < 300) {
				return request.readData();
			}
			switch (status) {
			case HttpResponseResult.code_400:
				return HttpResponseResult.error_400;
			case HttpResponseResult.code_404:
				return HttpResponseResult.error_404;
			case HttpResponseResult.code_504:
				return HttpResponseResult.error_504;
			case HttpResponseResult.code_505:
				return HttpResponseResult.error_505;
			// A status of 0 gets the same text as a thrown exception.
			case 0:
				return HttpResponseResult.error_$1;
			// Every other non-2xx status, such as 403 or 503, falls back to the 500 text.
			default:
				return HttpResponseResult.error_500;
			}
		} catch (Exception e) {
			return HttpResponseResult.error_$1;
		}
	}
}
