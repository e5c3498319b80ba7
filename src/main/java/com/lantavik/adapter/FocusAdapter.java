/*
 * Binds SubscribeBean items into the member focus list rows, showing the icon, name, industry,
 * property and concern count. choicItem records one chosen position and makes the list redraw, and
 * getView then hides the point layout on that row and shows it on every other. mIndex starts at 0,
 * so row 0 is the chosen row until choicItem is first called. Industry and property values are
 * passed through DataCheck before they are shown instead of being shown raw.
 */
package com.lantavik.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lantavik.activity.R;
import com.lantavik.bean.SubscribeBean;
import com.lantavik.utils.DataCheck;

import java.util.List;

public class FocusAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<SubscribeBean> mList;
	private RelativeLayout relativeLayout;
	private BitmapUtils bitmapUtils;
	/**
	 * Defaults to 0. An index outside the list matches no row, so every row then shows its point.
	 */
	private int mIndex;
	
	public FocusAdapter(Context context, List<SubscribeBean> list) {
		
		mContext = context;
		mList = list;
		relativeLayout = new RelativeLayout(context);
		bitmapUtils = new BitmapUtils(context);
	}

	public void choicItem(int index) {
		mIndex = index;
		// Makes the list bind its visible rows again, so both the old chosen row and the new one
		// update.
		notifyDataSetChanged();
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
		
		ViewHolder viewHolder;
		
		// A recycled row keeps its ViewHolder in the tag, so the view lookups happen only when a
		// row is first inflated.
		if (convertView == null) {
			
			viewHolder = new ViewHolder();
			// relativeLayout serves only as the receiver for View.inflate.
			convertView = relativeLayout.inflate(mContext, 
							R.layout.member_focus_lv_item_layout, null);
			viewHolder.imageIcon = (ImageView) convertView
											.findViewById(R.id.imgv_flil_icon_id);
			viewHolder.imagePoint = (ImageView) convertView
											.findViewById(R.id.imgv_flil_icon_show_id);
			viewHolder.textTitle = (TextView) convertView
											.findViewById(R.id.txtv_mflil_title_id);
			viewHolder.textDistance = (TextView) convertView
											.findViewById(R.id.txtv_mflil_distance_id);
			viewHolder.textType = (TextView) convertView
											.findViewById(R.id.txtv_mflil_type_id);
			viewHolder.textProduct = (TextView) convertView
											.findViewById(R.id.txtv_mflil_product_id);
			viewHolder.textFocus = (TextView) convertView
											.findViewById(R.id.txtv_mflil_focus_id);
			viewHolder.lLayoutPoint = (LinearLayout) convertView
			                    			.findViewById(R.id.llayout_flil_icon_show_id);
			
			
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every field is set again on each bind, so a recycled row shows nothing left over from
		// its earlier item.
		SubscribeBean s = mList.get(position);
		
		bitmapUtils.display(viewHolder.imageIcon, s.getFI_HeadImg());
		viewHolder.textTitle.setText(s.getFI_Name());
		viewHolder.textType.setText(DataCheck.checkColumn(s.getFI_Industry()));
		viewHolder.textProduct.setText(DataCheck.checkProperty(s.getFI_Property()));
		viewHolder.textFocus.setText(s.getConcernCount());
		// The point layout is hidden for the chosen row and shown for the others.
		if(mIndex==position){
			viewHolder.lLayoutPoint.setVisibility(View.GONE);
		}else{
			viewHolder.lLayoutPoint.setVisibility(View.VISIBLE);
		}
		
		
		return convertView;
	}

	/**
	 * viewHolder
	 *
	 */
	class ViewHolder {
		LinearLayout lLayoutPoint;
		ImageView imageIcon, imagePoint;
		TextView	textTitle, //单位名称
					textDistance,  // 距离
					textType, //单位类型
					textProduct,  //主营产品  
					textFocus  // 单位关注
					;
	}
	
	

}
