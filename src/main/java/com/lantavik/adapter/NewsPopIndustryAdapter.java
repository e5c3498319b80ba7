/*
 * Inherits NewsPopTimeAdapter unchanged, so industry rows use the same row layout and read the
 * same "name" key.
 */
package com.lantavik.adapter;

import java.util.List;
import java.util.Map;

import android.content.Context;

/**
 * The industry filter's rows, shown like the time filter's.
 */
public class NewsPopIndustryAdapter extends NewsPopTimeAdapter {

	public NewsPopIndustryAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list);
	}
}
