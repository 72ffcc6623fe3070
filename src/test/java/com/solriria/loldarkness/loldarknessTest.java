/*
 * Robolectric tests for the loldarkness activity, each launched fresh through start(). They check
 * that the content view's first child is the cocos2d-x GL view. They check that the zdata asset
 * zip is unpacked into the app's data directory without overwriting files already there. They also
 * check that the back key opens an exit confirmation that finishes the activity only on its
 * positive button.
 */
package com.solriria.loldarkness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class loldarknessTest {
	private loldarkness start() {
		// The launcher intent starts the activity as the home screen would, and setup() runs
		// create, start and resume before the activity is returned.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solriria.loldarkness");
		return Robolectric.buildActivity(loldarkness.class, intent).setup().get();
	}

	@Test
	public void startsFromLauncherShowingGLView() {
		ViewGroup content = start().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void unpacksZdataAndKeepsExistingFiles() throws Exception {
		loldarkness activity = start();
		File png = new File(activity.getApplicationInfo().dataDir, "images/placeholder.png");
		// Entries are skipped until the placeholder image, so readAllBytes returns just that
		// entry's bytes. If the entry is missing, getNextEntry returns null and the test fails.
		ZipInputStream zip = new ZipInputStream(activity.getAssets().open("zdata"));
		while (!zip.getNextEntry().getName().equals("images/placeholder.png"));
		assertArrayEquals(zip.readAllBytes(), Files.readAllBytes(png.toPath()));
		// The second launch must leave this one-byte file as it is.
		Files.write(png.toPath(), new byte[] {1});
		start();
		assertArrayEquals(new byte[] {1}, Files.readAllBytes(png.toPath()));
	}

	@Test
	public void backAsksBeforeExit() {
		loldarkness activity = start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.dispatchKeyEvent(back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Will you exit?", shadowOf(dialog).getMessage());
		dialog.cancel();
		// Idling the main looper runs the queued dialog callbacks before the next back press.
		shadowOf(Looper.getMainLooper()).idle();
		activity.dispatchKeyEvent(back);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
