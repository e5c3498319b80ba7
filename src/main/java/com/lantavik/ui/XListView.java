/*
 * Wraps a ListView with a collapsible header and a hidden footer, and drives both from its own
 * touch handling. Downward moves while the header row shows grow the header. Upward moves while
 * the footer row shows add to a pulled distance. When the gesture ends, the list either starts a
 * refresh or a load, or snaps the header shut. Each start sets a flag that blocks repeats until
 * the owner calls stopRefresh or stopLoadMore once its listener's work is done.
 */
package com.lantavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lantavik.activity.R;

/**
 * A list that refreshes when it is pulled down at its top, and loads more when it is pulled up at
 * its end or its footer is tapped.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** How far (px) the list must be pulled to refresh or load. */
	private static final int PULL_DISTANCE = 60;

	private IXListViewListener listener;
	private final View headerContent;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View headerArrow;
	private final View headerProgress;
	private final View footerContent;
	private final TextView footerHint;
	private final View footerProgress;
	/**
	 * False until setPullLoadEnable(true). Both the pull and the footer tap check it.
	 */
	private boolean pullLoadEnabled;
	private boolean refreshing;
	private boolean loading;
	/**
	 * Raw Y of the previous touch event. Each move's step is measured from it.
	 */
	private float lastY = -1;
	/**
	 * Upward travel at the list's end during the current gesture. It is reset on down and at every
	 * gesture end.
	 */
	private float pulledUp;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		// The header starts collapsed. Its content height is the only thing a pull changes.
		setHeaderHeight(0);
		// Added as an unselectable header with no data. It is always position 0, so
		// getFirstVisiblePosition() == 0 means the header row is on screen.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		// A tap on the footer goes through the same guards as a pull, so it cannot start a second
		// load.
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Hidden until setPullLoadEnable(true) shows it.
		footerContent.setVisibility(GONE);
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footerContent.setVisibility(enable ? VISIBLE : GONE);
		if (enable) {
			footerHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText(R.string.xlistview_header_hint_normal);
		headerArrow.setVisibility(VISIBLE);
		headerProgress.setVisibility(GONE);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setVisibility(VISIBLE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
		footerProgress.setVisibility(GONE);
	}

	private int headerHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		// Clamped at zero, so pushing back up past closed leaves the header closed rather than
		// negative.
		params.height = Math.max(0, height);
		headerContent.setLayoutParams(params);
	}

	private void startRefresh() {
		refreshing = true;
		// Holds the header open at exactly PULL_DISTANCE while refreshing. Touch moves leave it
		// alone because they check refreshing.
		setHeaderHeight(PULL_DISTANCE);
		headerHint.setText(R.string.xlistview_header_hint_loading);
		headerArrow.setVisibility(GONE);
		headerProgress.setVisibility(VISIBLE);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Does nothing while disabled or while a load runs. A second pull or tap before
		// stopLoadMore therefore never calls onLoadMore twice.
		if (!pullLoadEnabled || loading) {
			return;
		}
		loading = true;
		footerHint.setVisibility(GONE);
		footerProgress.setVisibility(VISIBLE);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pulledUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// dy is positive when the finger moved down since the last event.
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header follows the finger only while the header row shows. Once it is open,
			// upward moves shrink it again.
			if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
				// Each move adds dy/1.8, truncated on its own. A single 110 px move adds 61, which
				// is past 60 and shows the ready hint. A 108 px move adds exactly 60, which is not
				// yet past. Moves under 1.8 px add nothing.
				setHeaderHeight(headerHeight() + (int) (dy / 1.8f));
				headerHint.setText(headerHeight() > PULL_DISTANCE ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			} else if (pullLoadEnabled && getLastVisiblePosition() == getCount() - 1 && dy < 0) {
				pulledUp -= dy;
				footerHint.setText(pulledUp > PULL_DISTANCE ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		// Up, cancel and every other action end the gesture here.
		default:
			if (!refreshing && headerHeight() > 0) {
				// A release past 60 px starts a refresh and keeps the header at 60. A shorter pull
				// closes the header.
				if (headerHeight() > PULL_DISTANCE) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			// Even past the threshold, startLoadMore still refuses while disabled or busy.
			if (pulledUp > PULL_DISTANCE) {
				startLoadMore();
			}
			pulledUp = 0;
			break;
		}
		// Every event is passed on, so normal scrolling and item clicks keep working alongside the
		// pull.
		return super.onTouchEvent(ev);
	}
}
