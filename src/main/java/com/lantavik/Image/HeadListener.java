/*
 * Callback that AsyncImageView runs after showing a downloaded bitmap.
 */
package com.lantavik.Image;

public interface HeadListener {
	public void finish();
}
