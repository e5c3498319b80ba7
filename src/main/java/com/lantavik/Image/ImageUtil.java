/*
 * Lets finally blocks close any Closeable without a null check or a try of their own.
 */
package com.lantavik.Image;

import java.io.Closeable;
import java.io.IOException;

public class ImageUtil {

	/** Closes the stream, if there is one, and ignores a failure to close it. */
	public static void closeSilently(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			// nothing left to do with a stream that won't close
		}
	}
}
