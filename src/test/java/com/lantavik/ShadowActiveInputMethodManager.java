/*
 * Overrides InputMethodManager.isActive() under Robolectric to answer from the parent shadow's
 * soft-input flag, which its show and hide soft-input calls set and clear.
 */
package com.lantavik;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * The input method is active while the soft keyboard shows, as on a device (Robolectric's default
 * shadow is never active).
 */
@Implements(InputMethodManager.class)
public class ShadowActiveInputMethodManager extends ShadowInputMethodManager {

	@Implementation
	@Override
	protected boolean isActive() {
		return isSoftInputVisible();
	}
}
