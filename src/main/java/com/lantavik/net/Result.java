/*
 * Converts server JSON into beans with one shared Gson instance. toArray takes the response's
 * "msg" entry, turns it into a JSONArray, and converts each element by writing it back to text and
 * parsing that text with Gson. toObject converts a whole JSON text in one call.
 */
package com.lantavik.net;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * Maps server answers onto beans.
 */
public class Result {

	private static final Gson GSON = new Gson();

	/** The response's "msg" array (a real array or a string holding one) as a mutable list of beans. */
	public static <T> List<T> toArray(JSONObject response, Class<T> cls) throws JSONException {
		Object msg = response.get("msg");
		// If "msg" is missing, get throws JSONException. If "msg" is text that does not parse as
		// an array, the JSONArray constructor throws. Both reach the caller, and no partial list
		// is returned.
		JSONArray array = msg instanceof JSONArray ? (JSONArray) msg : new JSONArray(msg.toString());
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			list.add(GSON.fromJson(array.get(i).toString(), cls));
		}
		return list;
	}

	public static <T> T toObject(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}
}
