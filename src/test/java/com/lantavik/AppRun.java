/*
 * Keeps its own stack of Robolectric activity controllers and plays the system's part. open pushes
 * a screen and pauses the one below. screen() pops finished screens, hands their results down and
 * resumes the survivor. settle pumps the main looper in real time and opens each activity the app
 * starts. step reads a small text language of user actions, sends them to views found by id name,
 * then settles, so a test can assert right after. before and after start and stop the server and
 * point the app at it through a system property.
 */
package com.lantavik;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Deque;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.lantavik.activity.LoginActivity;
import com.lantavik.activity.R;
import com.lantavik.activity.map.HttpUrl;
import com.lantavik.server.BackendServer;

/**
 * Runs the app as its host and its user would, against the backend replacement: the manifest's
 * launcher first, each screen that is started in turn (the one below is paused until the top one
 * finishes, then gets its result), and the user's steps. A test holds it as a rule.
 */
public final class AppRun extends ExternalResource {

	/**
	 * The head of the deque is the visible screen, and push, peek and pop all work on it.
	 */
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	/**
	 * Public so a test can stop it midway and build expected URLs from it.
	 */
	public BackendServer server;
	/** The intents for other apps (dialer, browser) that the app started. */
	public final List<Intent> outside = new ArrayList<>();

	/**
	 * Starts the backend replacement, points the app at it and sets the device's position, which
	 * the splash screen of an earlier start has stored.
	 */
	@Override
	public void before() throws Exception {
		// Port 0 unless the lantavik.port property is set.
		server = BackendServer.start(Integer.getInteger("lantavik.port", 0));
		// Set before any screen opens, so every request the app makes goes to this server.
		System.setProperty(HttpUrl.SERVER_PROPERTY, server.url());
		if (System.getProperty("lantavik.location") == null) {
			// The default fix is latitude, longitude and city, comma-separated. An earlier setting
			// of the property is kept.
			System.setProperty("lantavik.location", "30.27,120.15,杭州市");
		}
		// Only the first two fields are stored; the city is not written.
		String[] fix = System.getProperty("lantavik.location").split(",");
		// commit writes synchronously, so the values are in place before any screen is opened.
		RuntimeEnvironment.getApplication().getSharedPreferences("aLocationInfo", Context.MODE_PRIVATE).edit()
				.putString("GPSlatitude", fix[0].trim()).putString("GPSlongtiude", fix[1].trim()).commit();
	}

	@Override
	public void after() {
		// Also runs when the test has already stopped the server itself.
		server.stop();
		// Cleared, so the next test sets its own server address.
		System.clearProperty(HttpUrl.SERVER_PROPERTY);
	}

	/** Starts the manifest's launcher and waits, in real time, for the screen it opens. */
	public Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the manifest's launcher activity, and open builds it
		// directly.
		open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		long end = System.currentTimeMillis() + 8000;
		// Waits until a second screen has been pushed, which only settle does, or until 8 s pass.
		while (screens.size() == 1 && System.currentTimeMillis() < end) {
			settle();
			Thread.sleep(100);
		}
		return screen();
	}

	/** Creates, starts and resumes the activity the intent names, above the current screen. */
	@SuppressWarnings("unchecked")
	public Activity open(Intent intent) throws ClassNotFoundException {
		// Needs an explicit component. settle only records implicit intents and never passes them
		// here.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		if (!screens.isEmpty()) {
			// The screen below is paused and stopped, as when another activity covers it.
			screens.peek().pause().stop();
		}
		// setup() runs create, start, postCreate, resume and visible in one go.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		screens.push(controller);
		return controller.get();
	}

	/** The screen on top, after the finished ones are gone. */
	public Activity screen() {
		boolean popped = false;
		// The bottom screen is never popped, even while finishing, so there is always a screen to
		// return.
		while (screens.size() > 1 && screens.peek().get().isFinishing()) {
			Activity done = screens.pop().pause().stop().destroy().get();
			try {
				// receiveResult matches the finished screen's intent to a startActivityForResult
				// call from the screen below. It throws when there was none, which the catch
				// ignores.
				shadowOf(screens.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
						shadowOf(done).getResultIntent());
			} catch (RuntimeException notForResult) {
				// the screen below didn't ask for a result
			}
			popped = true;
		}
		// Resumed once, after all finished screens are gone, so a chain of finishes resumes only
		// the survivor.
		if (popped) {
			screens.peek().restart().resume();
		}
		return screens.peek().get();
	}

	/**
	 * Runs the main thread, in real time, until it has been idle for half a second (the server's
	 * answers and background tasks land in between), opening each screen that is started and
	 * drawing the screen after each change, as a device shows a frame. Intents for other apps
	 * (dial, browser) are printed.
	 */
	public void settle() throws Exception {
		long quiet = 0;
		// A 15 s limit, so a screen that keeps posting work cannot hang the test.
		long end = System.currentTimeMillis() + 15000;
		draw();
		while (quiet < 500 && System.currentTimeMillis() < end) {
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			// Busy if messages were waiting before idle() ran them.
			boolean busy = !looper.isIdle();
			looper.idle();
			// getNextStartedActivity consumes the intent, so each start is handled once.
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				busy = true;
				// An intent without a component is for another app. It is recorded, never opened.
				if (intent.getComponent() == null) {
					System.out.println("intent: " + intent);
					outside.add(intent);
				} else {
					open(intent);
				}
			}
			// Pops any screens that the messages just run have finished.
			screen();
			if (busy) {
				draw();
			}
			// Each quiet pass adds 50 and any busy pass resets the count to 0. So ten quiet passes
			// in a row, 500 ms, end the loop.
			quiet = busy ? 0 : quiet + 50;
			Thread.sleep(50);
		}
	}

	/** Shows a frame of the screen: what changed is laid out again (on the app's clock), then drawn. */
	private void draw() {
		// Moves the looper's clock one 17 ms frame, so pending layout and animation callbacks run
		// before drawing.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
		View root = screen().getWindow().getDecorView();
		// A screen not yet measured has no size and is not drawn, since a zero-sized bitmap cannot
		// be created.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	/**
	 * The view of that id name on top: in a showing popup, else a showing dialog, else the screen
	 * (its current tab included).
	 */
	public View view(String idName) throws Exception {
		// Reflection on R.id, so an unknown name throws NoSuchFieldException.
		int id = R.id.class.getField(idName).getInt(null);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null) {
			return popup.getContentView().findViewById(id);
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Newest dialog first, so a dialog shown over another wins.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
				return dialogs.get(i).findViewById(id);
			}
		}
		View view = screen().getWindow().getDecorView().findViewById(id);
		// A tab screen hosts child activities in their own windows, which the group's decor view
		// does not contain.
		if (view == null && screen() instanceof ActivityGroup) {
			Activity tab = ((ActivityGroup) screen()).getLocalActivityManager().getCurrentActivity();
			view = tab == null ? null : tab.getWindow().getDecorView().findViewById(id);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + idName + " on " + screen().getClass().getSimpleName());
		}
		return view;
	}

	/**
	 * Plays one step of the user, then settles: click:ID, type:ID=TEXT (@sms:PHONE types the SMS
	 * code the server last wrote to its log for the phone), search:ID (the keyboard's
	 * search key), item:ID=POSITION (a list row, headers counted), row:ID=POSITION (a tap on the row's own view), page:ID=N (swipe a pager to page
	 * N), marker:ID=PERIOD (pan the map to the marker of that number and tap it), pull:ID (pull a list down),
	 * more:ID (swipe a list up to its end and pull it up), back, wait:MILLIS (the app's clock moves on).
	 */
	public void step(String step) throws Exception {
		String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
		// For "type:editv_login_pwd_id=secret" this gives verb type, target editv_login_pwd_id and
		// value secret. For "back" the verb is the whole step and arg is empty. wait reads arg, so
		// "wait:500" means 500.
		String arg = step.substring(verb.length() + (step.contains(":") ? 1 : 0));
		String target = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
		String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
		switch (verb) {
		case "click":
			view(target).performClick();
			break;
		case "type":
			View field = view(target);
			// Focus and the soft input come before the text, as a user's tap would.
			field.requestFocus();
			((android.view.inputmethod.InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(field, 0);
			((TextView) field).setText(value.startsWith("@sms:") ? server.smsCodeFor(value.substring(5)) : value);
			break;
		case "search":
			((TextView) view(target)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			break;
		case "item":
			AdapterView<?> list = (AdapterView<?>) view(target);
			int position = Integer.parseInt(value);
			// getChildAt takes an index among attached children, so the position is made relative
			// to the first visible row. A row off screen gives a null view.
			View row = list.getChildAt(position - list.getFirstVisiblePosition());
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
			break;
		case "row":
			AdapterView<?> rows = (AdapterView<?>) view(target);
			// Scrolls to the row, then draws up to 20 more frames until it is laid out, because
			// only laid-out rows are children.
			rows.setSelection(Integer.parseInt(value));
			draw();
			for (int i = 0; i < 20 && rows.getLastVisiblePosition() < Integer.parseInt(value); i++) {
				draw();
			}
			// Clicks the row view itself, so a listener set on the row runs rather than the list's
			// item listener.
			rows.getChildAt(Integer.parseInt(value) - rows.getFirstVisiblePosition()).performClick();
			break;
		case "page":
			((android.support.v4.view.ViewPager) view(target)).setCurrentItem(Integer.parseInt(value));
			break;
		case "marker":
			com.amap.api.maps2d.MapView map = (com.amap.api.maps2d.MapView) view(target);
			com.amap.api.maps2d.model.CameraPosition camera = map.getMap().getCameraPosition();
			// Zooming out to level 3 before listing getMapScreenMarkers, so markers outside the
			// current view are found too.
			map.getMap().moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(3));
			for (com.amap.api.maps2d.model.Marker marker : map.getMap().getMapScreenMarkers()) {
				if (value.equals(String.valueOf(marker.getPeriod()))) {
					// Then centres on the marker at the zoom the map had before, so the tap is at
					// that scale.
					map.getMap().moveCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
					android.graphics.Point point = map.getMap().getProjection().toScreenLocation(marker.getPosition());
					long t = SystemClock.uptimeMillis();
					map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point.x, point.y - 10, 0));
					// A down and an up 50 ms apart at one spot make a tap, and 400 ms of app time
					// then let the map handle it.
					map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, point.x, point.y - 10, 0));
					shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
					break;
				}
			}
			break;
		case "pull":
			// Drags from y=10 to y=400, a pull down at the top of the list.
			drag(view(target), 10, 400);
			break;
		case "more":
			AdapterView<?> end = (AdapterView<?>) view(target);
			// Up to ten upward drags bring the last row into view, drawing after each so positions
			// update. The final drag is the pull at the end.
			for (int i = 0; i < 10 && end.getLastVisiblePosition() < end.getCount() - 1; i++) {
				drag(end, 300, 10);
				draw();
			}
			drag(end, 300, 10);
			break;
		case "back":
			// Down then up make one key press. The activity's back handling then runs, and
			// settle's screen() pops it if it finished.
			screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "wait":
			// Only the app's clock moves, not real time, so delayed posts due within the span run
			// now.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(arg)));
			break;
		default:
			throw new IllegalArgumentException("unknown step " + step);
		}
		settle();
	}

	private static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, fromY, 0));
		// Five even steps: from 300 to 10 they reach y = 242, 184, 126, 68 and 10.
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20, fromY + (toY - fromY) * i / 5, 0));
		}
		// Up at the final point, 60 ms after down, ends the gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 20, toY, 0));
	}

	/** Registers the phone (the SMS code read from the server's log) and so logs in. */
	public void signUp(String phone, String password) throws Exception {
		// Starts from a new login screen on top of the stack.
		open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		for (String step : new String[] { "click:txtv_login_register_id", "type:editv_register_phone_id=" + phone,
				"click:txtv_register_get_check_code_id", "type:editv_register_check_code_id=@sms:" + phone,
				"type:editv_register_pwd_id=" + password, "type:editv_register_pwd_sure_id=" + password,
				"click:btn_register_id" }) {
			// Each step settles, so the code request reaches the server and is logged before @sms
			// reads it.
			step(step);
		}
	}

	/** The visible texts on top (screen, dialog, popup) and the latest toast, one a line. */
	public String texts() {
		StringBuilder sb = new StringBuilder();
		collect(screen().getWindow().getDecorView(), sb);
		// Every dialog still showing, in the order shown, each introduced by a [dialog] line.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				sb.append("[dialog]\n");
				collect(dialog.getWindow().getDecorView(), sb);
			}
		}
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			sb.append("[popup]\n");
			collect(popup.getContentView(), sb);
		}
		// Robolectric keeps the latest toast text after the toast would have vanished, so it is
		// reported until another toast replaces it.
		if (ShadowToast.getTextOfLatestToast() != null) {
			sb.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return sb.toString();
	}

	/** The texts of the view's visible text views (a laid-out view of no height shows none), one a line. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// A laid-out view (width > 0) with no height is skipped along with its children, such as
		// XListView's collapsed header. A view not yet measured (width 0) is still read.
		if (view.getVisibility() != View.VISIBLE || view.getWidth() > 0 && view.getHeight() == 0) {
			return;
		}
		// Empty texts add no line.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	/** Draws the screen into a PNG file. */
	public static void savePng(Activity activity, File file) throws IOException {
		View root = activity.getWindow().getDecorView();
		// A screen that is not yet measured is drawn at 480×800.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The file must have a parent, whose folders are created if needed.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
