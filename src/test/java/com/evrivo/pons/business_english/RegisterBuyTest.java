/*
 * Covers key registration, locked entries, flash cards and buy links in Start. Each test installs
 * the test dictionaries through start() before building the activity. It then drives menu items
 * and the latest AlertDialog through click(), which returns whichever dialog is latest after the
 * press, so chained dialogs can be followed. QwStart swaps in Resources that force two build
 * flags. buyLink walks the flash-card path when nothing handles the insert action and returns the
 * browser intent's data, which the buy tests compare.
 */
package com.evrivo.pons.business_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterBuyTest {
	/**
	 * Action of the flash-card insert intent; a test registers a handler for it to send the card,
	 * and leaving it unregistered leads to the missing-app dialog.
	 */
	static final String INSERT = "com.paragon.all_flash.action.INSERT";

	Start start() throws Exception {
		// Must run before the activity is built so that Start opens the installed dictionaries.
		TestData.install(RuntimeEnvironment.getApplication());
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		idle();
		return start;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The returned dialog may be a new one that the press opened, not the one that was clicked.
	 */
	static AlertDialog click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static EditText field(AlertDialog dialog, int id) {
		return (EditText) dialog.findViewById(id);
	}

	@Test
	public void submittedKeyIsStoredAndRefused() throws Exception {
		Start start = start();
		// Menu item 7 opens the dialog with the three key fields.
		shadowOf(start).clickMenuItem(7);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		field(dialog, R.id.key1).setText("ABCDE");
		// After five characters, focus moves on to the next field.
		assertTrue(field(dialog, R.id.key2).hasFocus());
		field(dialog, R.id.key2).setText("12345");
		assertTrue(field(dialog, R.id.key3).hasFocus());
		field(dialog, R.id.key3).setText("zz");
		AlertDialog result = click(AlertDialog.BUTTON_POSITIVE);
		// Each field is stored as a base-36 integer even though the key is refused; for example,
		// "zz" becomes 35*36+35 = 1295.
		int[] key = new int[3];
		RegistrationHandler handler = RegistrationHandler.getInstance(start);
		assertTrue(handler.getRegistrationData(0, key));
		assertEquals(Integer.parseInt("ABCDE", 36), key[0]);
		assertEquals(Integer.parseInt("12345", 36), key[1]);
		assertEquals(Integer.parseInt("zz", 36), key[2]);
		assertFalse(handler.isRegistered());
		assertEquals(start.getString(R.string.key_refused), shadowOf(result).getMessage().toString());
		// Positive on the refusal reopens an empty key dialog; neutral then clears the typed text
		// and closes it.
		AlertDialog again = click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(result.isShowing());
		assertEquals("", field(again, R.id.key1).getText().toString());
		field(again, R.id.key1).setText("QWE");
		click(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("", field(again, R.id.key1).getText().toString());
		assertFalse(again.isShowing());
	}

	@Test
	public void lockedEntryShowsTheRegistrationMessage() throws Exception {
		Start start = start();
		// "price" is locked in the test data, so its HTML carries the Registration, Buy and
		// support links, and the plain text is the fixed lock message.
		String html = start.launcher.translation.translate(start.getDictionary().findWord("price", -1, true));
		assertTrue(html, html.contains("<a href=\"http://Registration/com.evrivo.pons.business_english\">Registration</a>"));
		assertTrue(html.contains("<a href=\"http://www.dictionary-vendor.example/buy\">Buy</a>"));
		assertTrue(html.contains("<a href=\"http://www.dictionary-vendor.example/support\">"));
		assertEquals("This entry is locked. Registration your key, Buy the full version or visit www.dictionary-vendor.example/support.",
				ClientState.article.getPlainText().toString());
		// The first list word, "account", is free and renders its title with no lock text.
		html = start.launcher.translation.translate(start.wordList.getItem(0));
		assertTrue(html, html.contains("<div class='line title'>account</div>"));
		assertFalse(html.contains("locked"));
	}

	@Test
	public void refusedLicenceLocksFreeEntries() throws Exception {
		// With the market installer set, the licence is refused, so even the free first entry
		// shows the registration link instead of its title.
		RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(RuntimeEnvironment.getApplication().getPackageName(), "com.android.vending");
		Start start = start();
		String html = start.launcher.translation.translate(start.wordList.getItem(0));
		assertTrue(html, html.contains("http://Registration/"));
		assertFalse(html.contains("line title"));
	}

	@Test
	public void flashCardGoesToTheFlashCardApp() throws Exception {
		// A resolvable activity for INSERT makes the flash-card menu item send the card instead of
		// showing the missing-app dialog.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "flash.cards";
		info.activityInfo.name = "Insert";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(INSERT), info);
		Start start = start();
		start.search("buy");
		idle();
		shadowOf(start).clickMenuItem(3);
		idle();
		click(AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(INSERT, intent.getAction());
		String base = "evrivo://com.evrivo.pons.business_english/1";
		// The card holds the word followed by three URIs built from the package, dictionary 1 and
		// the word, with the paths /0, none and /1.
		assertEquals(new String[] { "buy", base + "/0#buy", base + "#buy", base + "/1#buy" }, intent.getStringArrayExtra("card"));
		assertTrue(intent.getBooleanExtra("sound", false));
	}

	/** A build with the flags lite and qw set. */
	public static class QwStart extends Start {
		/**
		 * Built once, on the first call that finds the real resources non-null, and then reused.
		 */
		Resources flags;

		@Override
		public Resources getResources() {
			final Resources r = super.getResources();
			if (flags == null && r != null) {
				flags = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
					@Override
					public String getString(int id) {
						// Only R.string.qw and R.string.lite are forced to "true"; every other id
						// falls through to the real resources.
						return id == R.string.qw || id == R.string.lite ? "true" : r.getString(id);
					}
				};
			}
			return flags != null ? flags : r;
		}
	}

	/** Flash card without the app: dialog 4, whose Buy opens the browser. */
	static String buyLink(Start start) {
		// With no handler for INSERT, confirming the card shows the flash_card_missing dialog,
		// whose positive button starts a VIEW intent.
		shadowOf(start).clickMenuItem(3);
		idle();
		AlertDialog missing = click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(start.getString(R.string.flash_card_missing), shadowOf(missing).getMessage().toString());
		click(AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void qwWinsOverLite() throws Exception {
		TestData.install(RuntimeEnvironment.getApplication());
		// Both flags are true here, and the link differs from the plain build's, showing that qw
		// takes precedence over lite.
		QwStart start = Robolectric.buildActivity(QwStart.class).setup().get();
		idle();
		assertEquals("http://am.pdassi.de/110294", buyLink(start));
	}

	@Test
	public void buyButtonsOpenTheShop() throws Exception {
		Start start = start();
		assertEquals("http://go.shop.example/fcgid/go.fcg?prod=4722", buyLink(start));
		shadowOf(start).clickMenuItem(7);
		idle();
		// Negative on the key dialog opens the vendor's buy page.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("http://www.dictionary-vendor.example/buy", shadowOf(start).getNextStartedActivity().getDataString());
	}
}
