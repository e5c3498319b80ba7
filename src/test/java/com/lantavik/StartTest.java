package com.lantavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.lantavik.activity.FrameActivity;
import com.lantavik.activity.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsTheGuideWhoseButtonOpensTheFrame() throws Exception {
		Activity guide = AppRun.next(AppRun.launch(), 8000);
		assertTrue(guide instanceof GuideAct);

		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.iv_start_weibo).performClick();
		Activity frame = AppRun.next(guide, 0);
		assertTrue(frame instanceof FrameActivity);
		assertTrue(guide.isFinishing());
		assertEquals(View.VISIBLE, frame.findViewById(R.id.llayout_frame_select_tabl_group_id).getVisibility());
		assertEquals("首页\n地图\n消息\n我的\n", AppRun.texts(frame));
	}

	@Test
	public void laterStartGoesStraightToTheFrame() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("count", Context.MODE_PRIVATE).edit()
				.putInt("count", 1).commit();
		Activity first = AppRun.launch();
		assertTrue(AppRun.next(first, 8000) instanceof FrameActivity);
		assertTrue(first.isFinishing());
	}

	@Test
	public void frameSwitchesTabColoursAndLeavesOnASecondBack() throws Exception {
		Activity frame = AppRun.start(new android.content.Intent(RuntimeEnvironment.getApplication(), FrameActivity.class));
		TextView home = frame.findViewById(R.id.txtv_index_id);
		TextView map = frame.findViewById(R.id.txtv_map_id);
		frame.findViewById(R.id.llayout_tab_map_id).performClick();
		assertEquals(0xff808080, home.getCurrentTextColor());
		assertEquals(0xff3d9ccc, map.getCurrentTextColor());

		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(frame.isFinishing());
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(frame.isFinishing());
	}
}
