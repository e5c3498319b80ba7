/*
 * Robolectric tests of the app's start path and its tab frame, each driving the app through the
 * AppRun rule, which launches or opens activities, runs text step commands and reads back the
 * current screen, views and texts. A fresh install expects the guide first and the frame after its
 * steps, while a stored "count" of 1 in the "count" preferences skips the guide. The tab tests
 * reach each tab's activity through the frame's local activity manager and check the label colours
 * and the two-press back exit.
 */
package com.lantavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.lantavik.activity.FrameActivity;
import com.lantavik.activity.LoginActivity;
import com.lantavik.activity.R;
import com.lantavik.activity.index.IndexActivity;
import com.lantavik.activity.map.MapActivity;
import com.lantavik.activity.member.MemberActivity;
import com.lantavik.activity.msg.MessageActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public AppRun run = new AppRun();

	/** In native graphics, as the start command draws, the frame's home page opens at its top. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void firstStartShowsTheGuideWhoseButtonOpensTheFrame() throws Exception {
		Activity guide = run.launch();
		assertTrue(guide instanceof GuideAct);

		run.step("page:viewpager=3");
		run.step("click:iv_start_weibo");
		Activity frame = run.screen();
		assertTrue(frame instanceof FrameActivity);
		assertTrue(guide.isFinishing());
		assertEquals("首页\n地图\n消息\n我的\n", AppRun.texts(frame.findViewById(R.id.llayout_frame_select_tabl_group_id)));
		View page = run.view("adgallery");
		// Climbs from the gallery view to the nearest enclosing ScrollView; if there is none, the
		// cast or the null parent ends the walk with an exception.
		while (!(page instanceof ScrollView)) {
			page = (View) page.getParent();
		}
		// A scroll of 0 with room to scroll down means the page opened at its top and is taller
		// than its viewport.
		assertEquals(0, page.getScrollY());
		assertTrue(page.canScrollVertically(1));
	}

	@Test
	public void laterStartGoesStraightToTheFrame() throws Exception {
		// commit() writes synchronously, so the count is already stored when launch() runs.
		RuntimeEnvironment.getApplication().getSharedPreferences("count", Context.MODE_PRIVATE).edit()
				.putInt("count", 1).commit();
		assertTrue(run.launch() instanceof FrameActivity);
	}

	@Test
	public void theFramesFourTabsEachShowTheirScreen() throws Exception {
		Activity frame = run.open(new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class));
		run.settle();
		assertTrue(tab(frame) instanceof IndexActivity);
		assertTrue(run.texts().contains("推荐工厂\n恒远化纤\n"));
		run.step("click:llayout_tab_map_id");
		assertTrue(tab(frame) instanceof MapActivity);
		run.step("click:llayout_tab_msg_id");
		assertTrue(tab(frame) instanceof MessageActivity);
		assertTrue(run.texts().contains("欢迎使用纺织商贸平台"));
		run.step("click:llayout_tab_member_id");
		assertTrue(tab(frame) instanceof MemberActivity);
		assertTrue(run.screen() instanceof LoginActivity);
	}

	/**
	 * The cast throws ClassCastException unless the frame is an ActivityGroup.
	 */
	private static Activity tab(Activity frame) {
		return ((ActivityGroup) frame).getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void frameSwitchesTabColoursAndLeavesOnASecondBack() throws Exception {
		Activity frame = run.open(new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class));
		TextView home = frame.findViewById(R.id.txtv_index_id);
		TextView map = frame.findViewById(R.id.txtv_map_id);
		run.step("click:llayout_tab_map_id");
		// Both are opaque ARGB ints: the unchosen home label takes the first colour and the chosen
		// map label the second.
		assertEquals(0xff808080, home.getCurrentTextColor());
		assertEquals(0xff3d9ccc, map.getCurrentTextColor());

		// Only ACTION_DOWN events are sent: the first press shows the toast and keeps the frame,
		// and the second, sent straight after, finishes it.
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(frame.isFinishing());
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(frame.isFinishing());
	}
}
