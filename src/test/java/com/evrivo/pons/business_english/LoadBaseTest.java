/*
 * Drives the dictionary download activity LoadBase end to end under Robolectric, against a local
 * HTTP server whose address is stored as "download_url" in the default preferences before any
 * activity is built. The shared helpers run the main looper, join the loader's worker thread and
 * click views or dialog buttons. open() takes a loader through the agreement, the size check and
 * the mode choice, so each test starts from the same confirmed point. The tests then cover the
 * step-by-step path back into Start, a cancelled agreement with failing storage checks, and a
 * cancelled download set against a failed one.
 */
package com.evrivo.pons.business_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrivo.download.DownloadServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class LoadBaseTest {
	/**
	 * Stopped in tearDown, and stopped early by the failure test so that every later connection is
	 * refused.
	 */
	HttpServer server;
	/**
	 * Data directory the loader writes into; its StatFs figures are faked so the tests can steer
	 * the space check.
	 */
	File dir;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server address on
		// the next line.
		server = DownloadServer.start(0);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("download_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
		dir = StartThread.getDataDir(RuntimeEnvironment.getApplication());
		// 100 total, free and available blocks let the space check pass unless a test registers
		// other figures, as the storage test does with zero free blocks.
		ShadowStatFs.registerStats(dir, 100, 100, 100);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void finish(LoadBase loader) throws Exception {
		// Idling first lets the loader post and start its work, the join waits for the worker, and
		// the second idle delivers what the worker posted back to the main thread.
		idle();
		loader.worker.join();
		idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Robolectric tracks only the most recently shown AlertDialog, so each press must follow the
	 * dialog it targets.
	 */
	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/** Agreement accepted (not again), the sizes checked, mode chosen and confirmed. */
	static LoadBase open(Intent intent, int mode) throws Exception {
		LoadBase loader = Robolectric.buildActivity(LoadBase.class, intent).setup().get();
		// The agreement dialog shows only while "load.accepted" is false; its view is a check box
		// that must be ticked before the positive button accepts, and later calls skip this
		// branch.
		if (!loader.preferences.getBoolean("load.accepted", false)) {
			((CheckBox) shadowOf(dialog()).getView()).setChecked(true);
			press(DialogInterface.BUTTON_POSITIVE);
		}
		finish(loader);
		// The expected size is the sum of every file under stubs/data, so changing a stub file
		// changes it; for example, files of 10 and 20 bytes give "Selected: 30 bytes".
		long total = 0;
		for (File file : new File("stubs/data").listFiles()) {
			total += file.length();
		}
		assertEquals("Selected: " + total + " bytes", loader.sizeText.getText().toString());
		// mode is a view id such as R.id.load_mode_steps; continue then opens a confirmation
		// dialog, which the positive press accepts.
		click(loader, mode);
		click(loader, R.id.load_continue);
		press(DialogInterface.BUTTON_POSITIVE);
		return loader;
	}

	@Test
	public void newUserWalksThroughTheStepsDownloadsAndStartShowsTheWords() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		idle();
		// The intent Start used to launch the loader for a result is kept so that the result can
		// be handed back to Start at the end.
		Intent intent = shadowOf(start).getNextStartedActivityForResult().intent;
		LoadBase loader = open(intent, R.id.load_mode_steps);
		assertTrue(loader.preferences.getBoolean("load.accepted", false));
		assertEquals(2, loader.state);
		// Next followed by back must bring back the step-two text, showing that back restores the
		// previous step.
		click(loader, R.id.load_next);
		click(loader, R.id.load_back);
		assertEquals(loader.stepTwoText.toString(), loader.stepText.getText().toString());
		click(loader, R.id.load_next);
		click(loader, R.id.load_next);
		assertEquals(4, loader.state);
		// The last next starts the download; after the worker ends, the bar's secondary progress
		// is full and the status names the last of six files.
		click(loader, R.id.load_next);
		finish(loader);
		assertEquals(100, ((android.widget.ProgressBar) loader.findViewById(R.id.load_bar)).getSecondaryProgress());
		assertEquals("Loading 6 of 6", ((TextView) loader.findViewById(R.id.load_status)).getText().toString());
		assertTrue(loader.isFinishing());
		// Robolectric does not deliver the activity result on its own, so RESULT_OK is handed to
		// Start, which then lists "account" first.
		shadowOf(start).receiveResult(intent, Activity.RESULT_OK, null);
		idle();
		assertEquals("account", start.getWordAdapter().getItem(0).getWord());
	}

	@Test
	public void agreementCancelledClosesAndStorageChecksKeepTheDownloadBack() throws Exception {
		// Without an intent or a stored acceptance the agreement shows, and cancelling it finishes
		// the activity.
		LoadBase loader = Robolectric.buildActivity(LoadBase.class).setup().get();
		dialog().cancel();
		idle();
		assertTrue(loader.isFinishing());

		// With storage removed, load mode goes straight to state 4, and next shows dialog 3 with
		// the no-storage message instead of downloading.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		loader = open(null, R.id.load_mode_load);
		assertEquals(4, loader.state);
		click(loader, R.id.load_next);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_no_storage), message(loader, 3));
		press(DialogInterface.BUTTON_POSITIVE);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Storage is mounted but has zero free blocks, so next shows dialog 4; confirming it
		// returns to state 1 with the list visible and continue disabled.
		ShadowStatFs.registerStats(dir, 100, 0, 0);
		click(loader, R.id.load_next);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_no_space), message(loader, 4));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, loader.state);
		assertEquals(View.VISIBLE, loader.listPanel.getVisibility());
		assertFalse(loader.continueButton.isEnabled());
	}

	@Test
	public void cancelledDownloadKeepsStateAndFailedOneShowsTheErrorAndCleansUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Pre-accepting skips the agreement branch in open().
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("load.accepted", true).commit();
		LoadBase loader = open(null, R.id.load_mode_load);
		server.stop(0);
		// A leftover temporary file shows what each outcome does with partial data.
		File partial = new File(dir, "EnDe.dct.tmp");
		partial.createNewFile();

		click(loader, R.id.load_next);
		// Cancelling keeps the activity open, hides the progress panel and leaves the partial file
		// in place.
		click(loader, R.id.load_cancel);
		finish(loader);
		assertFalse(loader.isFinishing());
		assertEquals(View.GONE, loader.progressPanel.getVisibility());
		assertTrue(partial.exists());

		// This attempt meets the stopped server: dialog 2 shows errorMessage, and both the partial
		// and the final file are deleted.
		click(loader, R.id.load_next);
		finish(loader);
		assertEquals(loader.errorMessage, message(loader, 2));
		assertTrue(loader.errorMessage.contains("refused"));
		assertFalse(partial.exists());
		assertFalse(new File(dir, "EnDe.dct").exists());
		assertFalse(loader.isFinishing());
	}

	static String message(LoadBase loader, int id) {
		// A dialog that was never created makes the isShowing call below fail.
		AlertDialog dialog = (AlertDialog) shadowOf(loader).getDialogById(id);
		assertTrue(dialog.isShowing());
		return shadowOf(dialog).getMessage().toString();
	}
}
