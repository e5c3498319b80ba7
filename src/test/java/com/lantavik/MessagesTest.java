/*
 * Checks the messages tab's three groups and the red dots that mark unread platform messages. The
 * first test signs up, subscribes and follows company 6 so that the subscribe and follow groups
 * have rows, then reads each group from FrameActivity. The second test adds a platform message to
 * the running server part way through. It then checks that dot_main and dot1 light on the next
 * home visit and clear once the group is read. The id last seen is kept in the dotInfo
 * preferences.
 */
package com.lantavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.lantavik.activity.FrameActivity;
import com.lantavik.activity.index.CompanyDetailActivity;
import com.lantavik.activity.msg.MsgDetailActivity;

/** The messages tab and the red dots of news. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Rule
	public AppRun run = new AppRun();

	private int rows() throws Exception {
		// Counts the wrapped adapter so the header and footer rows are left out.
		ListView list = (ListView) run.view("xlistv_message_id");
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	private int visibility(String id) throws Exception {
		return run.view(id).getVisibility();
	}

	@Test
	public void theThreeGroupsListTheirMessagesAndARowOpensIt() throws Exception {
		run.signUp("13600000001", "secret");
		// Subscribing here and following company 6 below give the subscribe and follow groups
		// their rows.
		run.step("click:rlayout_member_subscribe_id");
		run.step("click:id11");
		run.step("back");
		run.open(new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("fid", "6"));
		run.step("click:llayout_focus_id");
		run.step("back");

		run.open(new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class));
		run.step("click:llayout_tab_msg_id");
		assertEquals(2, rows());
		// A row's texts are its title, abstract and source, one per line.
		assertTrue(run.texts().contains("平台新增地图找厂功能\n在地图上查看附近的工厂。\n平台\n"));
		run.step("click:llayout_msg_subscribe_id");
		assertEquals(3, rows());
		assertTrue(run.texts().contains("涤纶长丝价格小幅上涨"));
		run.step("click:llayout_msg_focus_id");
		assertEquals(3, rows());
		assertTrue(run.texts().contains("无纺布出口订单增加\n佛山无纺布企业出口订单明显增加。\n南海无纺\n"));
		// Row 1 of the follow group is message 103 of type 1. Its detail page loads the content
		// address for that id with model 1 and no token part.
		run.step("item:xlistv_message_id=1");
		Activity detail = run.screen();
		assertTrue(detail instanceof MsgDetailActivity);
		assertEquals("103", detail.getIntent().getStringExtra("infoid"));
		assertEquals("1", detail.getIntent().getStringExtra("tid"));
		assertTrue(run.texts().contains("无纺布出口订单增加"));
		assertEquals(run.server.url() + "/index.php/Home/Index/content/id/103/model/1",
				shadowOf((WebView) run.view("webview_indl_id")).getLastLoadedUrl());
		run.step("click:llayout_indl_com_index_id");
		// The detail's company link opens the company that sent the message, fid 6.
		assertEquals("6", run.screen().getIntent().getStringExtra("fid"));
	}

	@Test
	public void aNewMessageLightsTheDotsAndReadingItClearsThem() throws Exception {
		run.open(new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class));
		run.settle();
		// Before the tab is visited the main dot shows. Opening the tab clears dot1 and dot_main
		// and stores the newest platform id, 9002, as oldNums1.
		assertEquals(View.VISIBLE, visibility("dot_main"));
		run.step("click:llayout_tab_msg_id");
		assertEquals(View.GONE, visibility("dot1"));
		assertEquals(View.GONE, visibility("dot_main"));
		assertEquals("9002", RuntimeEnvironment.getApplication().getSharedPreferences("dotInfo", Context.MODE_PRIVATE)
				.getString("oldNums1", ""));

		JsonObject message = new JsonObject();
		message.addProperty("M_InfoId", 9003);
		message.addProperty("M_Title", "春季面料展会开幕");
		message.addProperty("M_Abstract", "三月在柯桥举办。");
		// A message with a higher id, 9003, lights dot_main again on the next home visit. In the
		// tab it lights dot1 only, and dot2 stays off.
		run.server.addPlatformMessage(message);
		run.step("click:llayout_tab_index_id");
		assertEquals(View.VISIBLE, visibility("dot_main"));
		run.step("click:llayout_tab_msg_id");
		assertEquals(View.VISIBLE, visibility("dot1"));
		assertEquals(View.GONE, visibility("dot2"));

		run.step("click:llayout_msg_info_id");
		// Reading the platform group lists the new message and clears both dots, which stay off
		// when the user goes back home.
		assertTrue(run.texts().contains("春季面料展会开幕"));
		assertEquals(View.GONE, visibility("dot1"));
		assertEquals(View.GONE, visibility("dot_main"));
		run.step("click:llayout_tab_index_id");
		assertEquals(View.GONE, visibility("dot_main"));
	}
}
