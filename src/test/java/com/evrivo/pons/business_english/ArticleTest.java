/*
 * Robolectric tests that drive the Start screen and the article screen on installed test data. A
 * word typed and sent with Enter starts TranslateActivity for result, and its WebView's loaded
 * HTML is checked. The helpers idle the main looper so posted work runs, simulate the page
 * finishing, and find the style class of a span. The tests follow links to words, images, tables,
 * sounds and dialogs. They also check that keys wait for the loaded page, and that styles and
 * phonetic brackets come out right.
 */
package com.evrivo.pons.business_english;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
	Start start;
	EditText input;
	ActivityController<TranslateActivity> screen;

	@Before
	public void openStart() throws Exception {
		// The data is installed before Start is built, so that its setup sees it.
		TestData.install(RuntimeEnvironment.getApplication());
		start = Robolectric.buildActivity(Start.class).setup().get();
		input = (EditText) start.findViewById(R.id.input);
		// Runs the work Start posted to the main looper during setup.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the word on Start, presses Enter and shows the article screen Start asks for. */
	TranslateActivity open(String word) {
		input.setText(word);
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		ShadowActivity.IntentForResult next = shadowOf(start).getNextStartedActivityForResult();
		// 201 is the request code Start passes with the article intent.
		assertEquals(201, next.requestCode);
		screen = Robolectric.buildActivity(TranslateActivity.class, next.intent).setup();
		return screen.get();
	}

	static String html(WebView view) {
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	/** What the WebView reports once it has shown the page. */
	static WebViewClient loaded(TranslateActivity a) {
		WebViewClient client = shadowOf(a.webView).getWebViewClient();
		client.onPageStarted(a.webView, "fake:/translation", null);
		// Reports the page as done with the last loaded base URL, as after a real load.
		client.onPageFinished(a.webView, shadowOf(a.webView).getLastLoadDataWithBaseURL().baseUrl);
		return client;
	}

	static String styleOf(String html, String text) {
		// Pattern.quote makes the text literal, so brackets or dots in it are not read as regex
		// syntax. A missing span fails the test with the text as its message.
		Matcher m = Pattern.compile("<span class='(S\\d+)'>" + Pattern.quote(text) + "</span>").matcher(html);
		assertTrue(text, m.find());
		return m.group(1);
	}

	@Test
	public void theArticleOfAWordOpenedOnStart() {
		// The inflected form "bought" opens the article of its base form "buy".
		TranslateActivity a = open("bought");
		assertEquals("fake:/translation", shadowOf(a.webView).getLastLoadDataWithBaseURL().baseUrl);
		String html = html(a.webView);
		assertTrue(html.contains("<div class='line title'>buy</div>"));
		assertTrue(html.contains("<img class='sound' src=\"data:image/png;base64,iVBORw0KGgo"));
		assertTrue(html.contains("window.location='sound:/1?id=0'"));
		assertTrue(html.contains("." + styleOf(html, "buy") + " {\n\tcolor:#000000;\tfont-weight: bold;"));
		// The translation comes before the list of forms of the typed word.
		assertTrue(html.indexOf("Aktien kaufen") < html.indexOf(">Forms of bought:</span>"));
		// pageReady stays false until the client reports the page finished.
		assertFalse(a.pageReady);
		loaded(a);
		assertTrue(a.pageReady);
		assertEquals("buy", a.window.history.words.get(0).getWord());
		// Ending the activity's life cycle must destroy its WebView.
		screen.pause().stop().destroy();
		idle();
		assertTrue(shadowOf(a.webView).wasDestroyCalled());
	}

	@Test
	public void linksOpenWordsSoundsImagesTablesInfoAndMail() throws Exception {
		TranslateActivity a = open("account");
		WebViewClient client = loaded(a);
		String link = "dict:/1?lang=0#invoice";
		assertTrue(html(a.webView).contains("<a href=\"" + link + "\"><span"));
		// The app handles a dict link itself, so the WebView must not load it.
		assertTrue(client.shouldOverrideUrlLoading(a.webView, link));
		String image = "com.evrivo.pons.business_english.provider/1/IMAG01";
		assertTrue(html(a.webView).contains("<a href=\"image://" + image + "\"><img src=\"content://" + image + "\"/></a>"));
		client.shouldOverrideUrlLoading(a.webView, "image://" + image);
		Intent shown = shadowOf(a).getNextStartedActivity();
		assertEquals("img", shown.getStringExtra("tag"));
		WebImage view = Robolectric.buildActivity(WebImage.class, shown).setup().get();
		// The image link opens WebImage, which loads the provider's content URL.
		assertEquals("content://" + image, shadowOf(view.webView).getLastLoadedUrl());
		// The provider returns the bytes of the test image file.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/Image.png")), TestData.read(a, Uri.parse(shadowOf(view.webView).getLastLoadedUrl())));
		// the reverse dictionary's picture of the same name
		client.shouldOverrideUrlLoading(a.webView, "dict:/1?lang=1#Rechnung");
		// The reverse dictionary's id, 2, is now the path segment before the image name.
		image = "com.evrivo.pons.business_english.provider/2/IMAG01";
		assertTrue(html(a.webView).contains("<img src=\"content://" + image + "\"/>"));
		client.shouldOverrideUrlLoading(a.webView, "image://" + image);
		view = Robolectric.buildActivity(WebImage.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertArrayEquals(TestData.GERMAN_PICTURE, TestData.read(a, Uri.parse(shadowOf(view.webView).getLastLoadedUrl())));

		client.shouldOverrideUrlLoading(a.webView, "dict:/2?lang=1#meeting");
		String page = html(a.webView);
		// With tables hidden, the article shows only a link where the table was, and none of its
		// rows.
		assertTrue(page.contains("die Besprechung</span><a href=\"table:/Times\">Times</a>"));
		assertFalse(page.contains("Monday"));
		client.shouldOverrideUrlLoading(a.webView, "table:/Times");
		view = Robolectric.buildActivity(WebImage.class, shadowOf(a).getNextStartedActivity()).setup().get();
		String table = html(view.webView);
		// The table page renders only the blocks between the table's start and end.
		assertTrue(table.contains(">Monday</span>") && table.contains("> 14:00</span>"));
		assertFalse(table.contains("Besprechung"));

		client.shouldOverrideUrlLoading(a.webView, "link:/1?label=x#sell");
		assertTrue(html(a.webView).contains("<div class='line title'>sell</div>"));
		client.shouldOverrideUrlLoading(a.webView, "sound:/1?id=0");
		// The sound link makes the launcher's player hold the whole sound file.
		assertEquals(new File("stubs/data/Sound.raw").length(), a.window.launcher.player.media.length);
		client.shouldOverrideUrlLoading(a.webView, "info:/1?label=Note#Paid%20monthly");
		// The %20 in the fragment arrives as a space in the dialog's message.
		assertEquals("Paid monthly", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		client.shouldOverrideUrlLoading(a.webView, "mailto:sales@dictionary-vendor.example");
		// A mail link starts a SENDTO intent.
		assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());
		client.shouldOverrideUrlLoading(a.webView, "http://Registration/com.evrivo.pons.business_english");
		// The registration link opens the registration dialog instead of the browser.
		assertEquals(a.getString(R.string.registration_link), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		String web = "http://www.dictionary-vendor.example/support";
		client.shouldOverrideUrlLoading(a.webView, web);
		// Other web links go to the browser, with their URL as the data.
		assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void aKeyTypedOnTheArticleSearchesOnStart() {
		TranslateActivity a = open("buy");
		// A long press on the page is consumed.
		assertTrue(shadowOf(a.webView).getOnLongClickListener().onLongClick(a.webView));
		// the WebView hands the keys it leaves to its listener
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(a.webView, "getListenerInfo"), "mOnKeyListener");
		KeyEvent s = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S);
		// Before the page has loaded, the key is ignored and the activity stays open.
		keys.onKey(a.webView, KeyEvent.KEYCODE_S, s);
		assertFalse(a.isFinishing());
		loaded(a);
		keys.onKey(a.webView, KeyEvent.KEYCODE_S, s);
		assertTrue(a.isFinishing());
		// After loading, a letter closes the article with RESULT_FIRST_USER so that Start can take
		// the key.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(a).getResultCode());
		// Delivers the result to Start, which puts the letter into its input.
		shadowOf(start).receiveResult(new Intent(start, TranslateActivity.class), Activity.RESULT_FIRST_USER, null);
		idle();
		assertEquals("s", input.getText().toString());
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_E));
		idle();
		assertEquals("se", input.getText().toString());
		// The title shows the first word that the input "se" matches.
		assertEquals("sell", start.getTitle().toString());
	}

	@Test
	public void stylesAreClassesAndPhoneticsKeepOneBracketPair() {
		Translation translation = start.launcher.translation;
		Dictionary dictionary = start.getDictionary();
		String html = translation.translate(dictionary.findWord("tax", -1, false));
		// Texts with the same style share one class.
		assertEquals(styleOf(html, " CO"), styleOf(html, " tax, per m"));
		// S5 is the highest class that this article yields.
		assertTrue(html.contains(".S5 {") && !html.contains(".S6 {"));
		assertTrue(html.contains("." + styleOf(html, "2") + " {"));
		// This article contains both subscript and superscript levels.
		assertTrue(html.contains("vertical-align: sub;") && html.contains("vertical-align: super;"));

		html = translation.translate(dictionary.findWord("buy", -1, false));
		assertTrue(html.contains("[<span class='" + styleOf(html, "baɪ") + "'>baɪ</span>]"));
		// The plain text keeps the source's spacing around the single bracket pair: none for buy,
		// spaces for sell.
		assertTrue(translation.getPlainText().toString().startsWith("buy[baɪ]verb"));
		html = translation.translate(dictionary.findWord("sell", -1, false));
		assertTrue(html.contains("[<span class='" + styleOf(html, "sel") + "'>sel</span>]"));
		assertTrue(translation.getPlainText().toString().startsWith("sell [sel] verb"));
	}
}
