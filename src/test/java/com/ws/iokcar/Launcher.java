/*
 * Starts StartActivity, builds whichever activity it opens next, prints that activity's class name
 * and draws its window into a PNG. It asserts nothing. Native graphics mode lets Bitmap and Canvas
 * produce real pixels.
 */
package com.ws.iokcar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app on the stand-in: StartActivity until it moves on, then the screen it reaches. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {

	@Test
	public void start() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Activity screen = launch(nextStarted(start));
		System.out.println("screen reached: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, because FileOutputStream does not create
		// missing parent directories.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}
}
