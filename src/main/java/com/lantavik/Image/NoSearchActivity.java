/*
 * Activity base class whose onSearchRequested returns false, so the search key opens no search UI.
 */
package com.lantavik.Image;

import android.app.Activity;

public class NoSearchActivity extends Activity {
	@Override 
	public boolean onSearchRequested() { 
	return false; 
	} 
}
