/*
 * Fills grid cells from ComBean items with the head image, fetched by URL through xUtils
 * BitmapUtils, and the short name. The caller's list is used directly, so its changes appear after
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
import com.lantavik.bean.ComBean;
import com.lidroid.xutils.BitmapUtils;

/**
 * The home page's recommended factories: head image and short name.
 */
public class IndexShopGvAdapter extends BaseAdapter {

	private List<ComBean> mList;
	private Context mContext;
	private BitmapUtils bitmapUtils;

	public IndexShopGvAdapter(Context context, List<ComBean> list) {
		mContext = context;
		mList = list;
		// Each adapter gets its own BitmapUtils, made from the context it was given.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell is inflated only when none is offered for reuse; a reused cell gets both views
		// set again.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.index_shop_gridv_item_layout, null);
		}
		ComBean cb = mList.get(position);
		bitmapUtils.display((ImageView) convertView.findViewById(R.id.imgv_isgil_shop_icon_id), cb.getFI_HeadImg());
		((TextView) convertView.findViewById(R.id.txtv_index_shop_name_id)).setText(cb.getFI_SimpleName());
		return convertView;
	}
}
