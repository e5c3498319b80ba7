/*
 * A Gallery whose picture views are built once by start and served straight from a list by a small
 * adapter. A row of dots tracks the selected position. A Runnable on the main looper advances the
 * selection and reposts itself every switchTime ms. start clears any earlier posting before
 * scheduling a new one, and detaching from the window stops it. The dot layout and icons are set
 * by start, which also installs the adapter whose selections drive showDot.
 */
package com.lantavik.utils;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.tsz.afinal.FinalBitmap;

/**
 * A banner of pictures that switches on its own, with a row of dots under it.
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	public interface MyOnItemClickListener {
		void onItemClick(int curIndex);
	}

	/**
	 * Bound to the main looper, so the Runnable changes the selection on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<ImageView> pictures = new ArrayList<ImageView>();
	private MyOnItemClickListener myOnItemClickListener;
	private LinearLayout ovalLayout;
	private int focusedId;
	private int normalId;
	private int switchTime;

	/**
	 * Wraps after the last picture: with 3 pictures, position 2 moves to (2 + 1) % 3 = 0. With a
	 * single picture nothing moves, but the task keeps rescheduling.
	 */
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (pictures.size() > 1) {
				setSelection((getSelectedItemPosition() + 1) % pictures.size(), true);
			}
			// Reposts on every run, so it stops only through removeCallbacks in start or
			// onDetachedFromWindow.
			handler.postDelayed(this, switchTime);
		}
	};

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the pictures at the URLs (a placeholder each while one loads; the placeholders alone
	 * when there are no URLs) and switches to the next one every switchTime ms.
	 */
	public void start(Context context, String[] imageUrls, int[] placeholderIds, int switchTime,
			LinearLayout ovalLayout, int focusedId, int normalId) {
		this.ovalLayout = ovalLayout;
		this.focusedId = focusedId;
		this.normalId = normalId;
		this.switchTime = switchTime;
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		pictures.clear();
		// URLs decide the count, and the placeholders alone are shown only when there are no URLs.
		// With 3 URLs and 2 placeholder ids, the pictures start with placeholders 0, 1 and 0.
		int count = imageUrls.length > 0 ? imageUrls.length : placeholderIds.length;
		for (int i = 0; i < count; i++) {
			ImageView picture = new ImageView(context);
			picture.setScaleType(ImageView.ScaleType.FIT_XY);
			picture.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// placeholderIds must not be empty, since the index is a remainder by its length.
			picture.setImageResource(placeholderIds[i % placeholderIds.length]);
			if (i < imageUrls.length) {
				// FinalBitmap.display fills the view from the URL in place of the placeholder.
				finalBitmap.display(picture, imageUrls[i]);
			}
			pictures.add(picture);
		}
		ovalLayout.removeAllViews();
		// One dot per picture, so dot i belongs to adapter position i.
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(context);
			dot.setPadding(4, 0, 4, 0);
			ovalLayout.addView(dot);
		}
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return pictures.size();
			}

			@Override
			public Object getItem(int position) {
				return pictures.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each position always returns its own single ImageView and ignores convertView,
				// so no view is shared between positions.
				return pictures.get(position);
			}
		});
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		// Highlights the first dot before any selection callback arrives.
		showDot(0);
		// Removing first keeps a repeated start from running two timers at once.
		handler.removeCallbacks(next);
		handler.postDelayed(next, switchTime);
	}

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		myOnItemClickListener = listener;
	}

	/**
	 * Exactly one dot is focused. A position past the last dot leaves every dot normal.
	 */
	private void showDot(int position) {
		for (int i = 0; i < ovalLayout.getChildCount(); i++) {
			((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? focusedId : normalId);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (myOnItemClickListener != null) {
			// Passes the adapter position, which is also the index into imageUrls when URLs were
			// given.
			myOnItemClickListener.onItemClick(position);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		showDot(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
