package com.evrivo.pons.business_english;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class LoadBase extends Activity {
	static LoadBase instance;
	String errorMessage;
	boolean updatingChecks, firstPartChecked, secondPartChecked;
	long totalSize;
	long[] firstPartSizes = new long[1], secondPartSizes = new long[1];
	int mode, state;
	View continueButton, stepPanel, listPanel;
	TextView stepText;
	CharSequence stepTwoText;

	static void dismissProgress(LoadBase loadBase) {
	}

	void startTask(int task) {
	}

	void onCheckFinished() {
	}

	void onConfirmed() {
	}

	void updateSizeInfo() {
	}

	void selectMode(int mode) {
	}

	void refresh() {
	}

	void resetToStart() {
	}

	void hideCurrentStep() {
	}

	void completeStep() {
	}

	boolean hasFreeSpace() {
		return false;
	}

	void toggleItems() {
	}
}
