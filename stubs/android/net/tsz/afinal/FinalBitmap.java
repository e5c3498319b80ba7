/*
 * Stand-in for afinal's FinalBitmap, which isn't served: it hands the image on to Universal Image
 * Loader, which the application sets up.
 */
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FinalBitmap {

	/**
	 * New object each call; afinal's create returns one shared instance.
	 */
	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	public void display(ImageView imageView, String uri) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}
}
