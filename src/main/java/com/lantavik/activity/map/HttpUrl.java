package com.lantavik.activity.map;

public class HttpUrl {
	/**
	 * The returned base URL ends with a slash, so an endpoint name can be appended directly.
	 */
	public static String getUrl(){
		String url = "http://203.0.113.10/index.php/Home/";
		return url;
	}
}
