/*
 * Builds a TabHost with one child activity per tab and drives it from a custom bottom bar rather
 * than the TabHost's own indicators. Tapping a bar item calls select, which switches the tab and
 * swaps every icon and label colour. The frame listens through ListenerManager from onCreate to
 * onDestroy and shows the messages dot for any text starting with "index". Back must be pressed
 * twice within two seconds to leave.
 */
package com.lantavik.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.activity.index.IndexActivity;
import com.lantavik.activity.map.MapActivity;
import com.lantavik.activity.member.MemberActivity;
import com.lantavik.activity.msg.MessageActivity;
import com.lantavik.utils.IListener;
import com.lantavik.utils.ListenerManager;

/**
 * The main frame: four tabs (home, map, messages, member) under a bottom bar, whose messages tab
 * shows a red dot while any message group has news.
 */
public class FrameActivity extends TabActivity implements View.OnClickListener, IListener {

	/**
	 * Parallel arrays indexed by tab number 0..3: bar item, icon view, label view, icon, selected
	 * icon and screen must all stay in the same order.
	 */
	private static final int[] TABS = { R.id.llayout_tab_index_id, R.id.llayout_tab_map_id,
			R.id.llayout_tab_msg_id, R.id.llayout_tab_member_id };
	private static final int[] IMAGES = { R.id.imgv_index_id, R.id.imgv_map_id, R.id.imgv_msg_id,
			R.id.imgv_member_id };
	private static final int[] TEXTS = { R.id.txtv_index_id, R.id.txtv_map_id, R.id.txtv_msg_id,
			R.id.txtv_member_id };
	private static final int[] ICONS = { R.drawable.frame_ic_index, R.drawable.frame_ic_map,
			R.drawable.frame_ic_msg, R.drawable.frame_ic_member };
	private static final int[] ICONS_SELECTED = { R.drawable.frame_ic_index_select,
			R.drawable.frame_ic_map_select, R.drawable.frame_ic_msg_select, R.drawable.frame_ic_member_select };
	private static final Class<?>[] SCREENS = { IndexActivity.class, MapActivity.class, MessageActivity.class,
			MemberActivity.class };

	private TabHost tabHost;
	/**
	 * Time of the last first Back press; it starts at 0, so the first press always shows the
	 * toast.
	 */
	private long exitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_layout);
		tabHost = getTabHost();
		ListenerManager.getInstance().registerListtener(this);
		for (int i = 0; i < TABS.length; i++) {
			String tag = String.valueOf(i);
			// The tag and indicator are the index as text; the indicator is not what the user
			// sees, the bottom bar is.
			tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(new Intent(this, SCREENS[i])));
			findViewById(TABS[i]).setOnClickListener(this);
		}
		select(0);
	}

	@Override
	protected void onDestroy() {
		// Unregistering pairs with the registration in onCreate, so the manager keeps no destroyed
		// frame.
		ListenerManager.getInstance().unRegisterListener(this);
		super.onDestroy();
	}

	@Override
	public void notifyAllActivity(String str) {
		// For example, "index2" shows the dot and "no" hides it.
		findViewById(R.id.dot_main).setVisibility(str.startsWith("index") ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == v.getId()) {
				select(i);
			}
		}
	}

	private void select(int index) {
		tabHost.setCurrentTab(index);
		for (int i = 0; i < TABS.length; i++) {
			((ImageView) findViewById(IMAGES[i])).setImageResource(i == index ? ICONS_SELECTED[i] : ICONS[i]);
			((TextView) findViewById(TEXTS[i])).setTextColor(getResources().getColor(i == index
					? R.color.index_frame_bottom_text_3d9ccc_color : R.color.index_frame_bottom_text_808080_color));
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				// For example, presses 1500 ms apart finish the frame, while presses 2500 ms apart
				// show the toast again and restart the two-second window.
				if (System.currentTimeMillis() - exitTime > 2000) {
					Toast.makeText(this, getResources().getString(R.string.exit_toast_string), Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}
			// Every Back event, key-up and repeats included, is consumed, so the system never
			// closes the frame on its own.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
