/*
 * Fills rows of the message item layout from maps, reading the keys "icon", "title" and "content".
 * getView reuses recycled rows through a ViewHolder tag and rewrites the icon and both texts on
 * every bind. The company, view-count and date views are looked up but never written. They
 * therefore show whatever the layout, or the row's earlier use, left in them.
 */
package com.lantavik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.activity.R;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {

	private List<Map<String, Object>> mList;

	private Context mContext;

	private RelativeLayout relativeLayout;

	public MessageAdapter(Context context, List<Map<String, Object>> list) {

		mContext = context;
		mList = list;
		relativeLayout = new RelativeLayout(context);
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

		// The row id equals the position, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Inflation and view lookup happen only for a new row; a recycled row takes its holder
		// from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = RelativeLayout.inflate(mContext,
					R.layout.message_listv_item_layout, null);

			viewHolder.imageIcon = (ImageView) convertView
					.findViewById(R.id.imgv_msg_item_img_id);
			viewHolder.textTitle = (TextView) convertView
					.findViewById(R.id.txtv_msg_item_title_id);
			viewHolder.textContent = (TextView) convertView
					.findViewById(R.id.txtv_msg_item_content_id);
			viewHolder.textCompany = (TextView) convertView
					.findViewById(R.id.txtv_msg_item_company_id);
			viewHolder.textLook = (TextView) convertView
					.findViewById(R.id.txtv_msg_item_look_id);
			viewHolder.textDate = (TextView) convertView
					.findViewById(R.id.txtv_msg_item_date_id);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The "icon" value is turned into a string and parsed as an int drawable resource id, so
		// it must hold a whole number such as an R.drawable value. Any other value makes parseInt
		// throw NumberFormatException, including a missing key, which becomes "null".
		viewHolder.imageIcon.setBackgroundDrawable(mContext.getResources()
				.getDrawable(
						Integer.parseInt("" + mList.get(position).get("icon"))));

		// Concatenating with "" makes a missing key display as the text "null" instead of
		// throwing.
		viewHolder.textTitle.setText("" + mList.get(position).get("title"));
		viewHolder.textContent
				.setText("" + mList.get(position).get("content"));

		return convertView;
	}

	class ViewHolder {

		ImageView imageIcon;
		TextView textTitle;
		TextView textContent;
		TextView textCompany;
		TextView textLook;
		TextView textDate;
	}
}
