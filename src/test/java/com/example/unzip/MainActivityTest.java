/*
 * Robolectric tests that launch MainActivity, wait until it finishes, and check whether it started
 * the Unity player activity. The first test seeds a file in the output directory. It expects one
 * dialog, the seeded file unchanged and the archive contents extracted. A second launch must show
 * no new dialog. The second test puts a plain file at the output path and expects no hand-off on
 * either launch.
 */
package com.example.unzip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	Path output = Environment.getExternalStorageDirectory().toPath().resolve("Android/data/com.example.Word_Prison");

	boolean launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The activity finishes on its own, so the test polls instead of finishing it.
		while (!activity.isFinishing()) {
			Thread.sleep(10);
		}
		Intent next = shadowOf(activity).getNextStartedActivity();
		// True only when the next started intent names the Unity class.
		return next != null && next.getComponent().getClassName().equals("com.unity3d.player.UnityPlayerActivity");
	}

	@Test
	public void firstLaunchUnzipsNextStartsAtOnce() throws Exception {
		Files.writeString(Files.createDirectories(output).resolve("top.txt"), "old");
		assertTrue(launch());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("old", Files.readString(output.resolve("top.txt")));
		assertEquals("sub\n", Files.readString(output.resolve("dir/sub.txt")));
		assertTrue(launch());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void failedUnzipStartsNothingAndRetries() throws Exception {
		Files.createDirectories(output.getParent());
		Files.createFile(output);
		assertFalse(launch());
		// A second failed launch checks that the first failure did not leave anything that makes a
		// later launch succeed.
		assertFalse(launch());
	}
}
