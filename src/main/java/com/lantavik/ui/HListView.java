/*
 * A Gallery subclass that adds no behaviour and only offers the constructor layouts inflate
 * through.
 */
package com.lantavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontal list of items.
 */
@SuppressWarnings("deprecation")
public class HListView extends Gallery {

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
