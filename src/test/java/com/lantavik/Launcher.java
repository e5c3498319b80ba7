package com.lantavik;

import java.io.File;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.lantavik.activity.map.HttpUrl;
import com.lantavik.server.BackendServer;

/**
 * The app's start command (see the README): starts the backend replacement and points the app at it,
 * runs the app in its host from the manifest's launcher, follows the screens it opens, and prints
 * the last one with its texts and a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		if (System.getProperty("lantavik.location") == null) {
			System.setProperty("lantavik.location", "30.27,120.15,杭州市");
		}
		BackendServer server = BackendServer.start(Integer.getInteger("lantavik.port", 0));
		System.setProperty(HttpUrl.SERVER_PROPERTY, server.url());
		Activity screen = AppRun.launch();
		for (Activity next = AppRun.next(screen, 8000); next != null; next = AppRun.next(screen, 1000)) {
			System.out.println("screen: " + screen.getClass().getName());
			screen = next;
		}
		File png = new File("target/screen.png");
		AppRun.savePng(screen, png);
		System.out.println("screen: " + screen.getClass().getName());
		System.out.println("texts:\n" + AppRun.texts(screen));
		System.out.println("picture: " + png.getAbsolutePath());
		server.stop();
	}
}
