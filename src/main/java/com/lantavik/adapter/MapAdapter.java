/*
 * Lists MapBean entries as rows showing a head image, a name, industry and property text passed
 * through DataCheck, and a count. One row is singled out by index. choicItem stores the chosen
 * index and calls notifyDataSetChanged, so the list rebinds its visible rows. getView then sets
 * the point layout's visibility per row. mIndex starts at 0, so row 0 counts as chosen until
 * choicItem is called.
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
import com.lantavik.bean.MapBean;
import com.lantavik.utils.DataCheck;

import java.util.List;

public class MapAdapter extends BaseAdapter {
	private Context mContext;
	private List<MapBean> mList;
	private int mIndex;
	private BitmapUtils bitmapUtils;
	private RelativeLayout relativeLayout;
	
	public MapAdapter(Context context,List<MapBean> list){
		this.mContext = context;
		this.mList = list;
		this.relativeLayout = new RelativeLayout(context);
		this.bitmapUtils = new BitmapUtils(context);
	}
	
	/**
	 * Any int is accepted. An index outside 0..count-1 matches no row, so every row shows its
	 * point layout.
	 */
	public void choicItem(int index){
		this.mIndex = index;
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
		// The position doubles as the id, so ids follow slots rather than entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh row is inflated and searched. A recycled row returns its ViewHolder through
		// getTag, and the visibility below is set both ways so reuse carries no stale state.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = RelativeLayout.inflate(mContext, R.layout.member_focus_lv_item_layout,null);
			viewHolder.imageIcon = (ImageView) convertView.findViewById(R.id.imgv_flil_icon_id);
			viewHolder.imagePoint =(ImageView) convertView.findViewById(R.id.imgv_flil_icon_show_id);
			viewHolder.textTitle = (TextView) convertView.findViewById(R.id.txtv_mflil_title_id);
			viewHolder.textDistance = (TextView) convertView.findViewById(R.id.txtv_mflil_distance_id);
			viewHolder.textType = (TextView) convertView.findViewById(R.id.txtv_mflil_type_id);
			viewHolder.textProduct = (TextView) convertView.findViewById(R.id.txtv_mflil_product_id);
			viewHolder.textFocus = (TextView) convertView.findViewById(R.id.txtv_mflil_focus_id);
			viewHolder.lLayoutPoint = (LinearLayout) convertView.findViewById(R.id.llayout_flil_icon_show_id);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MapBean b = mList.get(position);
		// BitmapUtils loads the head image asynchronously into the recycled icon view.
		bitmapUtils.display(viewHolder.imageIcon,b.getFI_HeadImg());
		viewHolder.textTitle.setText(b.getUF_Fname());
		viewHolder.textType.setText(DataCheck.checkColumn(b.getFI_Industry()));
		viewHolder.textProduct.setText(DataCheck.checkProperty(b.getFI_Property()));
		viewHolder.textFocus.setText(b.getCount());
		// Only the chosen row's point layout is set to GONE; the other rows show it.
		if(mIndex == position){
			viewHolder.lLayoutPoint.setVisibility(View.GONE);
		}else{
			viewHolder.lLayoutPoint.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder{
		ImageView imageIcon;
		ImageView imagePoint;
		TextView textTitle;
		TextView textDistance;
		TextView textType;
		TextView textProduct;
		TextView textFocus;
		LinearLayout lLayoutPoint;
	}
}
