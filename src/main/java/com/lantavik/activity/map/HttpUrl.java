package com.lantavik.activity.map;

import java.util.regex.Matcher;

public class HttpUrl {
	/** The server setting: a base such as http://127.0.0.1:8080 that takes the place of the code's backend host. */
	public static final String SERVER_PROPERTY = "lantavik.server";

	/**
	 * The returned base URL ends with a slash, so an endpoint name can be appended directly.
	 */
	public static String getUrl(){
		String url = "http://203.0.113.10/index.php/Home/";
		return url;
	}

	/**
	 * Points a URL of the code's fixed backend host (http://203.0.113.N) at the server setting;
	 * without the setting, or for any other URL, the URL is returned as it is.
	 */
	public static String toServer(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || url == null) {
			return url;
		}
		return url.replaceFirst("^http://203\\.0\\.113\\.\\d+", Matcher.quoteReplacement(server.replaceAll("/+$", "")));
	}
}
