package com.ws.iokcar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bean.Setting;
import com.util.Url;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

/** Starts the stand-in backend, points the app at it and gives the app a fresh ycc.db. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		// Both URLs point at the same backend, so a request sent to either one reaches it.
		backend = Backend.start(0);
		Url.server_url = backend.url;
		Url.local_url = backend.url;
		File databases = new File("/data/data/com.ws.iokcar/databases");
		// ycc.db is deleted before its directory because File.delete fails on a directory that is
		// not empty. Each test then starts with no database.
		databases.getParentFile().mkdirs();
		new File(databases, "ycc.db").delete();
		databases.delete();
		// These statics can outlive a single test, so a login from an earlier test would otherwise
		// carry over into the next one.
		Setting.tocken = null;
		Setting.uid = null;
		Setting.user_name = null;
		Setting.time = 0;
	}

	/** Points the app at a server that answers every request with an error page. */
	protected void brokenServer() {
		// With server_url moved under files/, a request for index.php gets this HTML page instead
		// of a reply the app can parse.
		backend.files.put("index.php", "<html>500</html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
		Url.server_url = backend.url + "files/";
	}

	/** Clicks a send button while the server is broken, waits for the refusal, then clicks it again on the working server. */
	protected void refusedThenResent(Activity a, int button) {
		brokenServer();
		click(a, button);
		// Wait for the refusal before restoring the URL. If it were restored earlier, the first
		// send could still reach the working server.
		waitFor(() -> "网络连接失败".equals(toast()));
		Url.server_url = backend.url;
		click(a, button);
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper until cond holds, while the app's worker threads answer. */
	public static void waitFor(BooleanSupplier cond) {
		// The 15 s cap turns a reply that never comes into a failed test instead of a hang.
		long end = System.currentTimeMillis() + 15000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The app's worker threads run on real threads and post their results to the main
			// looper. Idling runs those posts, and the sleep gives the workers time to answer.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more idle runs anything posted just as cond became true, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets replies already on their way arrive and be handled. */
	public static void settle() {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Waits for the next activity that a started one opens. */
	public static Intent nextStarted(Activity a) {
		Intent[] found = new Intent[1];
		// The one-element array lets the lambda store the intent. getNextStartedActivity removes
		// the intent it returns, so each call yields a different start.
		waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
		return found[0];
	}

	/** Builds and shows the activity that an intent names, as the app would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent i) {
		try {
			// The intent must name an explicit component. A missing class fails the test instead
			// of throwing a checked exception.
			Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
			ActivityController<T> ctl = Robolectric.buildActivity(c, i).setup();
			return ctl.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The activity that a started one opens next, built and shown. */
	public static <T extends Activity> T open(Activity from) {
		return launch(nextStarted(from));
	}

	/** Hands a finished child's result back to the activity that started it for a result. */
	public static void finishInto(Activity parent, Activity child) {
		// The child must have called finish before its result is read.
		waitFor(child::isFinishing);
		Intent started = child.getIntent();
		// The child's own intent is passed so Robolectric can match it to the request code the
		// parent started it with. This only works when the child was built from the very intent
		// the parent started.
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks row n of a picker's list. */
	public static void pickRow(Activity picker, int listId, int n) {
		android.widget.ListView list = (android.widget.ListView) picker.findViewById(listId);
		// getView builds a fresh row for position n. The row id passed is also n.
		list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app and returns the login screen it reaches. */
	public static MainActivity startApp() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		return open(start);
	}

	/** Logs in from a fresh start and returns the screen reached. */
	public static Activity logIn(String mobile, String pass) {
		return logIn(startApp(), mobile, pass);
	}

	/** Logs in on a login screen and returns the screen reached. */
	public static Activity logIn(MainActivity main, String mobile, String pass) {
		type(main, R.id.main_tele_edit, mobile);
		type(main, R.id.main_pass_edit, pass);
		click(main, R.id.main_login);
		// Whatever the login click starts is built and returned, so the caller casts it to the
		// screen it expects.
		return open(main);
	}

	/** Camera → MoreImage → PreView → uploadimg, as a slot's click on host starts it. */
	public static void takeAndUploadPhoto(Activity host, int clickId) {
		click(host, clickId);
		com.other.MoreImage_Activity more = open(host);
		click(more, R.id.takephoto_btn);
		Intent camera = nextStarted(more);
		// The camera result carries a 120×90 bitmap under "data", which is the extra a thumbnail
		// camera reply uses.
		shadowOf(more).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(120, 90, android.graphics.Bitmap.Config.ARGB_8888)));
		// MoreImage must finish before host gets its result. Only then does host open the preview.
		finishInto(host, more);
		com.other.PreView_Activity preview = open(host);
		click(preview, R.id.upload_btn);
		finishInto(host, preview);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens a picker from a form field, clicks its row and hands the choice back. */
	public static void pick(Activity form, int fieldId, int listId, int row) {
		click(form, fieldId);
		Activity picker = open(form);
		pickRow(picker, listId, row);
		finishInto(form, picker);
		settle();
	}

	/** Picks a plate province through the form's province button. */
	public static void plate(Activity form, int provinceId) {
		click(form, R.id.carnumber_btn);
		Activity plates = open(form);
		click(plates, provinceId);
		finishInto(form, plates);
	}

	/** Sets a date through the date picker that a click on the form opens. */
	public static void date(Activity form, int id, int year, int month, int day) {
		click(form, id);
		android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** The resource a view's background was made from; 0 while it has none. */
	public static int backgroundRes(View v) {
		return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
