/*
 * Shows a swipeable guide of four inflated layouts, with one dot per page underneath that
 * onPageSelected keeps in step with the pager. A button on the last page opens FrameActivity and
 * closes the guide.
 */
package com.lantavik;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lantavik.activity.FrameActivity;
import com.lantavik.activity.R;
import com.lantavik.adapter.ViewPagerAdapter;

/**
 * The guide shown on the first start: four pages with a dot row; the last page's button opens the frame.
 */
public class GuideAct extends Activity implements ViewPager.OnPageChangeListener {

	/**
	 * Page layouts in order; dots is parallel to this array, so adding a page also adds a dot.
	 */
	private static final int[] PAGES = { R.layout.one, R.layout.two, R.layout.three, R.layout.four };
	private ImageView[] dots = new ImageView[PAGES.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < PAGES.length; i++) {
			// Inflated with no parent, because the pager adds each view itself through
			// ViewPagerAdapter.
			views.add(getLayoutInflater().inflate(PAGES[i], null));
			dots[i] = new ImageView(this);
			dots[i].setPadding(8, 0, 8, 0);
			ll.addView(dots[i]);
		}
		// Only the last page holds the start button, and finishing the guide keeps Back from
		// returning to it.
		views.get(PAGES.length - 1).findViewById(R.id.iv_start_weibo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideAct.this, FrameActivity.class));
				finish();
			}
		});
		viewPager.setAdapter(new ViewPagerAdapter(views));
		viewPager.setOnPageChangeListener(this);
		// The pager does not report its starting page, so the dots are painted here once.
		onPageSelected(0);
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < dots.length; i++) {
			// Only the dot of the shown page is highlighted; for example, position 2 lights the
			// third dot.
			dots[i].setImageResource(i == position ? R.drawable.point_selected : R.drawable.point_bg);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
