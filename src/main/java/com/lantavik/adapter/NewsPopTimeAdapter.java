/*
 * Adapts a list of key-value maps to single-text rows that share one row layout;
 * NewsPopIndustryAdapter reuses it as it is.
 */
package com.lantavik.adapter;

import java.util.List;
import java.util.Map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantavik.activity.R;

/**
 * The rows of a filter popup: each row map's "name"; getItem gives the row map with its "id".
 */
public class NewsPopTimeAdapter extends BaseAdapter {

	private List<Map<String, Object>> mList;
	private Context mContext;

	public NewsPopTimeAdapter(Context context, List<Map<String, Object>> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the list's own map, so callers can read any of its keys, and changes to it show
		// on the next redraw.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is recycled; either way its text is set from the map's
		// "name", and String.valueOf shows a missing name as "null".
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.index_news_pop_time_lv_item_layout, null);
		}
		((TextView) convertView.findViewById(R.id.txtv_inptli_name_id)).setText(String.valueOf(mList.get(position).get("name")));
		return convertView;
	}
}
