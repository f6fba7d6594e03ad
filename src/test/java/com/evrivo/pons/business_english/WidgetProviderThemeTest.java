package com.evrivo.pons.business_english;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.engine.sldTree;
import com.evrivo.pons.business_english.translation.builder.SimpleSpannableBuilder;
import com.evrivo.pons.business_english.widget.WidgetWordSmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.*;
import java.util.Calendar;

/** J22 widget, J23 dictionary content, J24 themes. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProviderThemeTest {
	final EvriVoApplication app = (EvriVoApplication) RuntimeEnvironment.getApplication();

	View update() {
		ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
		int id = manager.createWidget(WidgetWordSmall.class, R.layout.widget_small);
		assertNotNull(manager.getViewFor(id).findViewById(R.id.widget_progress));
		shadowOf(Looper.getMainLooper()).idle();
		return manager.getViewFor(id);
	}

	/** The widget over the one dictionary installed, of one entry. */
	View update(String word, String freeOrLocked, String article) throws Exception {
		File dir = StartThread.getDataDir(app);
		dir.mkdirs();
		Files.write(new File(dir, "1.dct").toPath(), ("id=1\nlists=L\n---\n0\t" + word + "\t" + freeOrLocked + "\t-1\t" + article).getBytes("UTF-8"));
		return update();
	}

	static CharSequence text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText();
	}

	static String gravity(View widget) {
		String s = "";
		for (int id : new int[] { R.id.widget_word, R.id.widget_definition }) {
			s += (((TextView) widget.findViewById(id)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? "R" : "L";
		}
		return s;
	}

	static int background(Activity activity) {
		TypedValue value = new TypedValue();
		activity.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
		return value.data;
	}

	@Test
	public void widgetShowsTheWordOfTheDay() throws Exception {
		TestData.install(app);
		View widget = update();
		assertNull(widget.findViewById(R.id.widget_progress));
		assertNull(app.getLauncher().bundle); // the widget's dictionaries stay its own
		StartThread thread = new StartThread(app, new sldTranslatorListener[0], false);
		thread.execute();
		Dictionary dictionary = thread.getBundle().getDefaultDictionary();
		String word = dictionary.getWord(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % dictionary.getWordCount());
		assertEquals(word, text(widget, R.id.widget_word).toString());
		String definition = text(widget, R.id.widget_definition).toString();
		assertTrue(definition, definition.startsWith(word) || definition.startsWith("This entry is locked."));
		assertEquals("LL", gravity(widget));
	}

	@Test
	public void providerServesTheDictionaryImage() throws Exception {
		TestData.install(app);
		Uri uri = Uri.parse("content://com.evrivo.pons.business_english.provider/1/IMAG01");
		assertEquals("image/jpg", app.getContentResolver().getType(uri));
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/Image.png")), TestData.read(app, uri));
		// a picture of the same name in the reverse dictionary, and a dictionary that is not there
		assertArrayEquals(TestData.GERMAN_PICTURE, TestData.read(app, Uri.parse("content://com.evrivo.pons.business_english.provider/2/IMAG01")));
		try {
			app.getContentResolver().openInputStream(Uri.parse("content://com.evrivo.pons.business_english.provider/9/IMAG01"));
			fail();
		} catch (FileNotFoundException expected) {
		}
	}

	@Test
	public void darkThemeSettingThemesStartAndTheAboutScreen() throws Exception {
		TestData.install(app);
		Start.loadClientSettings(app).edit().putString("theme", "dark").commit();
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		assertEquals(0xff000000, background(start));
		start.showDialog(1);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
		assertEquals(0xff000000, background(about));
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Business English\nBusiness English English-German\nVersion 1.0", text.getText().toString());
	}

	@Test
	public void rightToLeftWordOrDefinitionPicksItsLayout() throws Exception {
		assertEquals("RL", gravity(update("שלום", "f", ":hello")));
		assertEquals("LR", gravity(update("hello", "f", ":שלום")));
		assertEquals("RR", gravity(update("שלום", "f", ":עולם")));
	}

	@Test
	public void definitionIsStyledAndShortLockedEntriesAndNoDictionaryGiveMessages() throws Exception {
		Spanned definition = (Spanned) text(update("hello", "f", "b:hello|#336699: " + new String(new char[100]).replace('\0', 'x') + "|:END"), R.id.widget_definition);
		assertTrue(definition.toString().matches("hello x{100}"));
		assertEquals(1, definition.getSpans(0, 5, StyleSpan.class)[0].getStyle());
		assertEquals(0xff336699, definition.getSpans(6, 9, ForegroundColorSpan.class)[0].getForegroundColor());
		assertTrue(text(update("hello", "l", ":secret"), R.id.widget_definition).toString().startsWith("This entry is locked."));
		new File(StartThread.getDataDir(app), "1.dct").delete();
		assertEquals(app.getString(R.string.widget_no_dictionary), text(update(), R.id.widget_message).toString());
	}

	@Test
	public void textCutAtTheLimitStaysWhenTheInfoFollows() {
		SimpleSpannableBuilder builder = new SimpleSpannableBuilder(null, app, 5);
		builder.translate(null, null, null, 0, 2);
		assertFalse(builder.translate(null, new sldTree(), "hello".toCharArray(), 1, 0));
		builder.translate(null, null, null, 2, 0);
		assertEquals("hello", builder.getSpannable().toString());
	}
}
