/*
 * Drives the download of the dictionary files across a few screen states. On creation it sends
 * message 1 at once if the agreement was accepted earlier, and shows the agreement dialog
 * otherwise. The size check, task 3, runs on a worker thread and reports through the handler, and
 * its results are summed into the two parts. The user picks parts and a mode, and confirming leads
 * to step 2 or straight to step 4. The download task skips files that already exist or belong to
 * an unchosen part.
 */
package com.evrivo.pons.business_english;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * The loader: the agreement, then the parts to download (state 1) and the steps 2..4, the last of
 * which checks the storage and downloads the files into the folder Start opens.
 */
public class LoadBase extends Activity implements Runnable {
	/** The six files of the dictionaries and the part (1 or 2) each belongs to. */
	static final String[] NAMES = { "EnDe.dct", "DeEn.dct", "En.mrf", "De.mrf", "Sound.raw", "Image.png" };
	/**
	 * Runs parallel to NAMES: entry i tells which part's checkbox decides whether file i is
	 * downloaded.
	 */
	static final int[] PARTS = { 1, 2, 1, 2, 1, 1 };
	/**
	 * Set in onCreate so that static code can reach the running loader; nothing here clears it.
	 */
	static LoadBase instance;
	final LoadMessageHandler handler = new LoadMessageHandler();
	/**
	 * Server sizes of the six files in NAMES order, written by run on the worker thread.
	 */
	final long[] sizes = new long[6];
	SharedPreferences preferences;
	Thread worker;
	StreamingBase streaming;
	boolean downloaded;
	String errorMessage;
	/**
	 * updatingChecks is true only while checkParts sets both boxes itself; the two Checked flags
	 * mirror the boxes.
	 */
	boolean updatingChecks, firstPartChecked, secondPartChecked;
	long totalSize;
	/**
	 * One-element arrays, so onCheckFinished can pick either total as the target and add into it.
	 */
	long[] firstPartSizes = new long[1], secondPartSizes = new long[1];
	/**
	 * Mode 0 means none is chosen; state starts at 1, the parts list.
	 */
	int mode, state = 1;
	View continueButton, stepPanel, listPanel, progressPanel;
	CompoundButton firstPart, secondPart;
	TextView stepText, sizeText;
	CharSequence stepTwoText;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		instance = this;
		setContentView(R.layout.load);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		stepTwoText = getText(R.string.load_step_two);
		listPanel = findViewById(R.id.load_list);
		stepPanel = findViewById(R.id.load_steps);
		progressPanel = findViewById(R.id.load_progress);
		stepText = (TextView) findViewById(R.id.load_step_text);
		sizeText = (TextView) findViewById(R.id.load_size);
		firstPart = (CompoundButton) findViewById(R.id.load_part_one);
		firstPart.setOnCheckedChangeListener(new FirstOptionCheckListener(this));
		secondPart = (CompoundButton) findViewById(R.id.load_part_two);
		secondPart.setOnCheckedChangeListener(new SecondOptionCheckListener(this));
		((CompoundButton) findViewById(R.id.load_mode_steps)).setOnCheckedChangeListener(new ShowStepOneCheckListener(this));
		((CompoundButton) findViewById(R.id.load_mode_load)).setOnCheckedChangeListener(new LoadStepCheckListener(this));
		findViewById(R.id.load_toggle).setOnClickListener(new ToggleClickListener(this));
		findViewById(R.id.load_refresh).setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.load_back).setOnClickListener(new StateButtonClickListener(this));
		findViewById(R.id.load_next).setOnClickListener(new StorageStateClickListener(this));
		findViewById(R.id.load_parts).setOnClickListener(new ShowListClickListener(this));
		continueButton = findViewById(R.id.load_continue);
		continueButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(0);
			}
		});
		// A saved acceptance skips the agreement dialog and sends message 1 instead.
		if (preferences.getBoolean("load.accepted", false)) {
			handler.sendEmptyMessage(1);
		} else {
			showDialog(1);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Dialog ids: 0 confirms the download size, 1 is the agreement, 2 an error, 3 no storage,
		// 4 too little space.
		switch (id) {
		case 0:
			return builder.setMessage(getString(R.string.load_confirm, totalSize)).setPositiveButton(android.R.string.ok, new ConfirmDismissListener(this))
					.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this)).create();
		case 1:
			// The checkbox goes to the accept listener together with the preferences.
			CheckBox box = new CheckBox(this);
			box.setText(R.string.load_dont_show);
			return builder.setMessage(R.string.load_agreement).setView(box).setPositiveButton(R.string.load_accept, new RememberAcceptClickListener(box, preferences, this))
					.setOnCancelListener(new DialogCancelListener(this)).create();
		case 2:
			// The error text is read from errorMessage when this dialog is built.
			return builder.setMessage(errorMessage).setPositiveButton(android.R.string.ok, new DismissTwoDialogsListener(this)).create();
		case 3:
			return builder.setMessage(R.string.load_no_storage).setPositiveButton(android.R.string.ok, new RemoveDialogThreeListener(this)).create();
		case 4:
			return builder.setMessage(R.string.load_no_space).setPositiveButton(android.R.string.ok, new ResetStateDialogListener(this)).create();
		}
		return null;
	}

	/** Hides the download progress; after a finished download the loader closes. */
	static void dismissProgress(LoadBase loadBase) {
		loadBase.progressPanel.setVisibility(View.GONE);
		// Only a finished download ends the loader, with RESULT_OK; otherwise the screen stays
		// open.
		if (loadBase.downloaded) {
			loadBase.setResult(RESULT_OK);
			loadBase.finish();
		}
	}

	/** Runs task 3 (the check of the sizes) or 4 (the download) on a worker thread. */
	void startTask(int task) {
		// Task 3 runs this object's run method; any other value builds the download task here, and
		// that touches views, so the call must come from the UI thread.
		worker = new Thread(task == 3 ? this : download());
		worker.start();
	}

	/** The download of the chosen parts; files already there count as done. */
	DownloadTask download() {
		streaming = new StreamingBase(this);
		findViewById(R.id.load_cancel).setOnClickListener(new StreamingClickListener(streaming));
		progressPanel.setVisibility(View.VISIBLE);
		File dir = StartThread.getDataDir(this);
		ArrayList<Integer> done = new ArrayList<Integer>();
		long doneBytes = 0;
		for (int i = 0; i < 6; i++) {
			boolean chosen = PARTS[i] == 1 ? firstPartChecked : secondPartChecked;
			// Unchosen parts are skipped, and files already in the data folder count as done; only
			// chosen files add their size. E.g. with only part 1 checked and EnDe.dct present,
			// done is [0, 1, 3] and doneBytes is sizes[0].
			if (!chosen || new File(dir, NAMES[i]).exists()) {
				done.add(i);
				doneBytes += chosen ? sizes[i] : 0;
			}
		}
		return new DownloadTask(streaming, doneBytes, done, urls(), NAMES, totalSize, mode);
	}

	/** The check: the size of each file on the server. */
	public void run() {
		try {
			String[] urls = urls();
			for (int i = 0; i < 6; i++) {
				URLConnection connection = new URL(urls[i]).openConnection();
				// getContentLength is -1 when the server reports no length.
				sizes[i] = connection.getContentLength();
				// Only the headers are needed, so the stream is closed right away.
				connection.getInputStream().close();
			}
			// Message 3 reports that the check is done; any I/O failure stops the loop and sends
			// message 2 with the error text.
			handler.sendEmptyMessage(3);
		} catch (IOException e) {
			send(2, e.getMessage());
		}
	}

	void send(int what, String error) {
		Message msg = handler.obtainMessage(what);
		// The text goes into the message data under the key Error.
		msg.getData().putString("Error", error);
		handler.sendMessage(msg);
	}

	/** The download address is a setting; the string resource is its default. */
	String[] urls() {
		// Each address is the base followed directly by the file name, so the base must end with
		// its own separator.
		String base = preferences.getString("download_url", getString(R.string.download_url));
		String[] urls = new String[6];
		for (int i = 0; i < 6; i++) {
			urls[i] = base + NAMES[i];
		}
		return urls;
	}

	void onCheckFinished() {
		// Both totals are reset before summing, so a repeated check does not add onto the previous
		// one.
		firstPartSizes[0] = secondPartSizes[0] = 0;
		for (int i = 0; i < 6; i++) {
			(PARTS[i] == 1 ? firstPartSizes : secondPartSizes)[0] += sizes[i];
		}
		checkParts(true);
	}

	/** Checks or unchecks both parts without their listeners and sums up their sizes. */
	void checkParts(boolean checked) {
		// The flags are set together with the boxes, and the total is recomputed for both parts at
		// once: checking gives their sum, unchecking gives 0.
		updatingChecks = true;
		firstPart.setChecked(firstPartChecked = checked);
		secondPart.setChecked(secondPartChecked = checked);
		updatingChecks = false;
		totalSize = checked ? firstPartSizes[0] + secondPartSizes[0] : 0;
		updateSizeInfo();
		// Re-applies the current mode so the continue button follows the new total.
		selectMode(mode);
	}

	void onConfirmed() {
		listPanel.setVisibility(View.GONE);
		stepPanel.setVisibility(View.VISIBLE);
		// Mode 1 goes to step 2; any other mode goes to step 4.
		state = mode == 1 ? 2 : 4;
		stepText.setText(mode == 1 ? stepTwoText : getText(R.string.step_four_text));
	}

	void updateSizeInfo() {
		sizeText.setText(getString(R.string.load_size, totalSize));
	}

	/** Mode 1 walks through the steps, mode 2 goes straight to the download; either needs a part. */
	void selectMode(int mode) {
		this.mode = mode;
		// E.g. mode 2 with totalSize 0 keeps the button disabled until a part is checked.
		continueButton.setEnabled(mode != 0 && totalSize > 0);
	}

	void refresh() {
		startTask(3);
	}

	/** Back to the list with no mode chosen. */
	void resetToStart() {
		stepPanel.setVisibility(View.GONE);
		listPanel.setVisibility(View.VISIBLE);
		((RadioGroup) findViewById(R.id.load_modes)).clearCheck();
		selectMode(0);
	}

	void hideCurrentStep() {
		progressPanel.setVisibility(View.GONE);
	}

	void completeStep() {
		stepText.setText(R.string.load_step_three);
		state = 3;
	}

	boolean hasFreeSpace() {
		StatFs stat = new StatFs(StartThread.getDataDir(this).getPath());
		// Cast to long before multiplying, so that large volumes do not overflow int.
		return (long) stat.getAvailableBlocks() * stat.getBlockSize() >= totalSize;
	}

	void toggleItems() {
		// Clears both parts only when both are already checked; otherwise, with none or one
		// checked, both end up checked.
		checkParts(!(firstPartChecked && secondPartChecked));
	}
}
