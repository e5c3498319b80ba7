/*
 * Binds subscription rows in a list view from caller-supplied maps and keeps each row's radio
 * choice in step with its map. getView recycles rows through a ViewHolder tag. On every bind it
 * restores the RadioGroup from the map, then attaches a listener that writes new picks back into
 * that same map. The caller can therefore read the user's choices straight from its own list.
 */
package com.lantavik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.activity.R;

import java.util.List;
import java.util.Map;

/**
 * Binds maps with the keys "icon" and "name" to member_subscribe rows. The RadioGroup shows the
 * choice kept in the row's map under "checked".
 */
public class SubscribeAdapter extends BaseAdapter {

	private List<Map<String, Object>> mList;

	private Context mContext;

	private RelativeLayout relativeLayout;

	public SubscribeAdapter(Context context, List<Map<String, Object>> list) {

		mContext = context;
		mList = list;
		relativeLayout = new RelativeLayout(context);
	}

	@Override
	public int getCount() {

		// The count comes straight from the caller's list, which is held by reference.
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

	/**
	 * setBackground exists only from API level 16. The annotation silences the lint check for it
	 * rather than guarding the call.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = RelativeLayout.inflate(mContext,
					R.layout.member_subscribe_lv_item_layout, null);

			viewHolder.imageIcon = (ImageView) convertView
					.findViewById(R.id.imgv_msli_icon_id);
			viewHolder.textName = (TextView) convertView
					.findViewById(R.id.txtv_msli_text_id);
			viewHolder.radioGroup = (RadioGroup) convertView
					.findViewById(R.id.radiogroup_msli_select_id);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The "icon" value is stringified and parsed as an int drawable resource id, so it must
		// hold a whole number.
		viewHolder.imageIcon.setBackground(mContext.getResources().getDrawable(
				Integer.parseInt("" + mList.get(position).get("icon"))));

		viewHolder.textName.setText("" + mList.get(position).get("name"));

		// The choice is kept as the index of the checked button, so a recycled row shows the choice
		// of the item it now binds.
		final Map<String, Object> row = mList.get(position);
		// Cleared first because the previous listener still captures the map of the item this view
		// showed before; without this, check or clearCheck would store into that old map. For
		// example, a view moving from position 2 to 7 would write position 7's choice into
		// position 2's map.
		viewHolder.radioGroup.setOnCheckedChangeListener(null);
		if (row.get("checked") == null) {
			viewHolder.radioGroup.clearCheck();
		} else {
			// The stored index must name a direct child with an id; an index of 1 checks the
			// second button through its id.
			viewHolder.radioGroup.check(viewHolder.radioGroup.getChildAt((Integer) row.get("checked")).getId());
		}
		viewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked id is turned back into a child index, the inverse of the lookup
				// above, so the map holds the same kind of value that binding reads.
				row.put("checked", group.indexOfChild(group.findViewById(checkedId)));
			}
		});

		return convertView;
	}

	class ViewHolder {

		ImageView imageIcon;
		TextView textName;
		RadioGroup radioGroup;

	}
}
