/*
 * Binds NewsBean items to grid cells that show an image loaded by URL through xUtils BitmapUtils
 * and a title. The list is held by reference, so a caller that changes it must call
 * notifyDataSetChanged.
 */
package com.lantavik.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavik.activity.R;
import com.lantavik.bean.NewsBean;
import com.lidroid.xutils.BitmapUtils;

/**
 * The industry apps: icon and name.
 */
public class AppAdapter extends BaseAdapter {

	private List<NewsBean> mList;
	private Context mContext;
	private BitmapUtils bitmapUtils;

	public AppAdapter(Context context, List<NewsBean> list) {
		mContext = context;
		mList = list;
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell is inflated only when none is offered for reuse; a reused cell has its image
		// request and title set again on every call.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.index_app_gv_item_layout, null);
		}
		NewsBean nb = mList.get(position);
		bitmapUtils.display((ImageView) convertView.findViewById(R.id.imgv_iagil_app_icon_id), nb.getImg());
		((TextView) convertView.findViewById(R.id.txtv_iagil_app_name_id)).setText(nb.getTitle());
		return convertView;
	}
}
