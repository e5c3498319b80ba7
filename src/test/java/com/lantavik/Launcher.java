/*
 * Runs the app as a command rather than as a test suite, using Robolectric with native graphics so
 * the screen can be saved as a picture. AppRun is used by hand instead of as a rule, so before and
 * after are called around the run in that order. launch starts from the manifest's launcher
 * screen. The semicolon-separated steps from the system property are then played, and the screen
 * that was reached is printed and saved.
 */
package com.lantavik;

import java.io.File;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (see the README): starts the backend replacement and points the app at it,
 * runs the app in its host from the manifest's launcher, follows the screens it opens, then plays
 * the steps of the setting lantavik.steps (see AppRun.step), and prints the screen it reached with
 * its texts and a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		AppRun run = new AppRun();
		run.before();
		run.launch();
		String steps = System.getProperty("lantavik.steps", "");
		// An unset or empty property plays no steps, because splitting an empty string would yield
		// one empty step. Each step is trimmed, so spaces around the semicolons are allowed.
		for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
			System.out.println("step: " + step);
			run.step(step.trim());
			System.out.println("  -> " + run.screen().getClass().getSimpleName());
		}
		Activity screen = run.screen();
		// A relative path, so the picture lands under the working directory's target folder.
		File png = new File("target/screen.png");
		AppRun.savePng(screen, png);
		System.out.println("screen: " + screen.getClass().getName());
		System.out.println("texts:\n" + run.texts());
		System.out.println("picture: " + png.getAbsolutePath());
		run.after();
	}
}
