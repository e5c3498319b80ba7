/*
 * Stand-in for android-gif-drawable's GifDrawable: the served library needs an Android native
 * library that doesn't load on the JVM. It shows the picture's first frame, decoded by BitmapFactory.
 */
package pl.droidsonroids.gif;

import java.io.IOException;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {

	/**
	 * Accepts any BitmapFactory format; the library's constructor accepts GIF data only.
	 */
	public GifDrawable(byte[] bytes) throws IOException {
		super(null, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
		if (getBitmap() == null) {
			throw new IOException("not a picture");
		}
	}
}
