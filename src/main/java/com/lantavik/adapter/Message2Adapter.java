/*
 * Fills rows of the message item layout from a list of MessageBean objects. getView inflates a row
 * only when no recycled view is offered and caches the row's child views in a ViewHolder stored as
 * its tag. On every bind it writes the bean's image, title, abstract, name, count and formatted
 * date into those views. The list is held by reference, so the caller's later changes show once
 * the list view asks again.
 */
package com.lantavik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lantavik.activity.R;
import com.lantavik.bean.MessageBean;
import com.lantavik.utils.DateUtils;

import java.util.List;

public class Message2Adapter extends BaseAdapter {

	private List<MessageBean> mList;
	private Context mContext;
	private RelativeLayout relativeLayout;
	private BitmapUtils bitmapUtils;

	public Message2Adapter(Context context, List<MessageBean> list) {
		mContext = context;
		mList = list;
		relativeLayout = new RelativeLayout(context);
		// One BitmapUtils instance loads the images for every row.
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
		// The row id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// A null convertView means there is no row to recycle. Only then is the layout inflated
		// and its children looked up, so findViewById runs once per row view rather than once per
		// bind.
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
			// A recycled row already carries the ViewHolder that was set as its tag when it was
			// first inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		 MessageBean mb = mList.get(position);
		 // Every view is rewritten on each bind, because a recycled row still shows the previous
		 // item's values until they are overwritten.
		 bitmapUtils.display(viewHolder.imageIcon, mb.getM_Img());
		 viewHolder.textTitle.setText(mb.getM_Title());
		 viewHolder.textContent.setText(mb.getM_Abstract());
		 viewHolder.textCompany.setText(mb.getM_Fname());
		 viewHolder.textLook.setText("浏览:"+mb.getM_Count());
		 // The raw creation value passes through DateUtils.getDate and then getShowTime to give
		 // the displayed text.
		 viewHolder.textDate.setText(DateUtils.getShowTime(DateUtils.getDate(mb.getM_CreateAt())));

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
