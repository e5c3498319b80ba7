/*
 * Lists one of three message groups in a pull-to-refresh list; group 0 is open to everyone, while
 * groups 1 and 2 need a login. Opening or refreshing loads page 0 in a GetMessagesAsy task, and
 * load-more fetches the next page. A reply for a group that is no longer shown is dropped. When
 * page 0 arrives, its first item's id is stored as seen and that group's dot is hidden; when no
 * dot is left, the activity sends "no".
 */
package com.lantavik.activity.msg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lantavik.SLHDAPP;
import com.lantavik.activity.LoginActivity;
import com.lantavik.activity.R;
import com.lantavik.adapter.Message2Adapter;
import com.lantavik.bean.MessageBean;
import com.lantavik.net.HttpRequestUrl;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.net.Result;
import com.lantavik.ui.BaseActivity;
import com.lantavik.ui.XListView;
import com.lantavik.utils.BaseUtils;
import com.lantavik.utils.IntentUtils;
import com.lantavik.utils.ListenerManager;

/**
 * The messages tab: platform messages, new items in my subscribed columns and new items from the
 * factories I follow, each with its red dot. Opening a group keeps its newest id in prefs dotInfo.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * URLS, HEADS and DOTS are parallel arrays indexed by group 0..2, while the prefs keys in seen
	 * count from 1.
	 */
	private static final String[] URLS = { HttpRequestUrl.URL_MESSAGE_GETQIANDONGINFO,
			HttpRequestUrl.URL_MESSAGE_GETMYORDERINFO, HttpRequestUrl.URL_MESSAGE_GETMYCONCERNINFO };
	private static final int[] HEADS = { R.id.llayout_msg_info_id, R.id.llayout_msg_subscribe_id, R.id.llayout_msg_focus_id };
	private static final int[] DOTS = { R.id.dot1, R.id.dot2, R.id.dot3 };

	private XListView listView;
	private final List<MessageBean> msgList = new ArrayList<MessageBean>();
	private Message2Adapter adapter;
	/**
	 * The shown group; pageNo is its next page, reset to 0 by onRefresh.
	 */
	private int group;
	private int pageNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_layout);
		((TextView) findViewById(R.id.txtv_top_title_id)).setText(R.string.frame_bottom_message_string);
		for (int head : HEADS) {
			findViewById(head).setOnClickListener(this);
		}
		listView = (XListView) findViewById(R.id.xlistv_message_id);
		adapter = new Message2Adapter(this, msgList);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions include the list's header rows, so those are subtracted to index
				// msgList.
				MessageBean mb = msgList.get(position - listView.getHeaderViewsCount());
				Intent intent = new Intent(MessageActivity.this, MsgDetailActivity.class);
				intent.putExtra("infoid", mb.getM_InfoId() + "");
				intent.putExtra("tid", mb.getM_Type() + "");
				startActivity(intent);
			}
		});
		// Stays registered until onDestroy, so dot texts reach this screen.
		ListenerManager.getInstance().registerListtener(this);
		open(0);
	}

	@Override
	protected void onDestroy() {
		ListenerManager.getInstance().unRegisterListener(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < HEADS.length; i++) {
			if (HEADS[i] == v.getId()) {
				// Tapping group 1 or 2 while logged out opens the login screen and leaves the
				// current group as it is.
				if (i > 0 && !SLHDAPP.getApp().isLogin()) {
					IntentUtils.startActivity(this, LoginActivity.class);
				} else {
					open(i);
				}
			}
		}
	}

	/** Shows the dots of the groups that have news ("index13": groups 1 and 3; "no": none). */
	@Override
	public void notifyAllActivity(String str) {
		for (int i = 0; i < DOTS.length; i++) {
			// '1' + i is the char '1', '2' or '3', and the search starts after "index", so
			// "index13" lights dots 0 and 2 while "no" lights none.
			boolean news = str.startsWith("index") && str.indexOf('1' + i, 5) >= 0;
			findViewById(DOTS[i]).setVisibility(news ? View.VISIBLE : View.GONE);
		}
	}

	private void open(int group) {
		this.group = group;
		for (int i = 0; i < HEADS.length; i++) {
			findViewById(HEADS[i]).setSelected(i == group);
		}
		onRefresh();
	}

	@Override
	public void onRefresh() {
		pageNo = 0;
		load();
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		load();
	}

	private void load() {
		// Without a network nothing is requested and the list keeps its current rows.
		if (!NetWorkUtils.isNetWork("MessageActivity", this)) {
			showToast("网络未连接，请连接网络重试");
			return;
		}
		listView.setRefreshTime(BaseUtils.getDateTime());
		new GetMessagesAsy(group, pageNo).execute();
	}

	/** Keeps the group's newest id as seen and clears its dot, and the frame's when none is left. */
	private void seen(int group, MessageBean newest) {
		// The keys are oldNums1..oldNums3 for groups 0..2, and commit writes them at once.
		getSharedPreferences("dotInfo", Context.MODE_PRIVATE).edit()
				.putString("oldNums" + (group + 1), newest.getM_InfoId() + "").commit();
		findViewById(DOTS[group]).setVisibility(View.GONE);
		for (int dot : DOTS) {
			if (findViewById(dot).getVisibility() == View.VISIBLE) {
				return;
			}
		}
		// Reached only when all three dots are hidden; FrameActivity hides its own dot for any
		// text that does not start with "index".
		ListenerManager.getInstance().sendBroadCast("no");
	}

	class GetMessagesAsy extends AsyncTask<Void, Void, String> {

		/**
		 * Captured when the task is made, so a later tap on another group cannot change what this
		 * task requests; onPostExecute compares it with the shown group.
		 */
		private final int group;
		private final int page;

		GetMessagesAsy(int group, int page) {
			this.group = group;
			this.page = page;
		}

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("uid", SLHDAPP.getApp().getuId());
			parameterMap.put("pages", page + "");
			return NetWorkUtils.requestServerSideItf(URLS[group], parameterMap);
		}

		@Override
		protected void onPostExecute(String result) {
			// Both spinners stop even when the reply is then dropped as stale.
			listView.stopRefresh();
			listView.stopLoadMore();
			if (group != MessageActivity.this.group) {
				return;
			}
			try {
				JSONObject ob = new JSONObject(result);
				if ("0".equals(ob.getString("error"))) {
					List<MessageBean> list = Result.toArray(ob, MessageBean.class);
					// Page 0 replaces the list and marks its newest item as seen; later pages are
					// appended.
					if (page == 0) {
						msgList.clear();
						if (!list.isEmpty()) {
							seen(group, list.get(0));
						}
					}
					msgList.addAll(list);
					adapter.notifyDataSetChanged();
					listView.setPullLoadEnable(true);
				} else if (page > 0) {
					// An error reply on a later page is taken as the end of the list and turns
					// load-more off until a successful reply turns it on again.
					showToast("没有更多数据了");
					listView.setPullLoadEnable(false);
				} else {
					// An error on page 0 shows the server's message and leaves the old rows in
					// place.
					showToast(ob.getString("msg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
