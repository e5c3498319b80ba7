/*
 * Keeps the running application in a static field for code that has no Context, and sets up the
 * shared image loader once per process.
 */
package com.lantavik;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application's base: holds the running instance and sets up the image loader.
 * SLHDAPP calls onCreate twice, so every step here may run again.
 */
public class BaseApplication extends Application {

	public static boolean isDebug;
	public static BaseApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The isInited check stops a repeated onCreate from initialising the loader a second time.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}
}
