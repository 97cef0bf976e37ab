/*
 * Tests where the start screen sends the user. Without a saved session it goes to login, and with
 * one it goes to the index. When the backend's version_update reply names a newer version, an
 * update dialog comes first.
 */
package com.ws.iokcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class StartTest extends AppTestBase {

	@Test
	public void withoutSessionGoesToLogin() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = nextStarted(start);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void savedSessionGoesToIndex() {
		// The session is written to the MyShared preferences before the start screen is built. The
		// uid must end up in Setting.uid.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyShared", 0).edit()
				.putString("token", "t1").putString("uid", "7").putString("user_name", "张三").commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = nextStarted(start);
		assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("7", com.bean.Setting.uid);
	}

	@Test
	public void newerVersionAsksToUpdateAndCancelGoesOn() throws Exception {
		// version_update returns a copy of backend.version, so editing it here changes the reply;
		// content becomes the dialog's message.
		backend.version.put("new_version", "2.1").put("content", "修复问题");
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("修复问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// Cancelling the update must still carry on to login.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
	}

	@Test
	public void newerVersionDownloadsAndOpensInstaller() throws Exception {
		backend.version.put("new_version", "2.1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = nextStarted(start);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer intent must point at a file that exists, so the downloaded apk bytes were
		// written to disk before the install screen was started.
		assertTrue(new java.io.File(install.getData().getPath()).isFile());
	}
}
