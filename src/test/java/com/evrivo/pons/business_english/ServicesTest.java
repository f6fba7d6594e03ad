/*
 * Exercises the services other apps call: EvrivoService answering intents with broadcasts,
 * ManagerService merging package infos, and RemoteEvriVoService bound through AIDL stubs. ask()
 * starts one EvrivoService with every request, then drains the service's own looper and the main
 * looper so each answer is broadcast before it is read. sent is the shadow application's live
 * list, so its indexes count every broadcast in the test. Tests that need dictionaries call
 * TestData.install; one test leaves it out to check the answers given without dictionaries.
 */
package com.evrivo.pons.business_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.evrivo.pons.business_english.remote.EvrivoService;
import com.evrivo.pons.business_english.remote.ManagerService;
import com.paragon.Iservice.IEvrivoService;
import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The services other apps call: intent API (J19), manager (J20), bound service (J21). */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Live list: broadcasts sent later appear in it without reading it again.
	 */
	List<Intent> sent = shadowOf(app).getBroadcastIntents();

	static Intent request(String action, String word, String type) {
		// The action is the package prefix plus the request name; word and contentType are always
		// put, even when null.
		return new Intent("com.evrivo.pons.business_english." + action).putExtra("word", word).putExtra("contentType", type);
	}

	/** Starts EvrivoService with each request, runs its thread; returns the last broadcast. */
	Intent ask(Intent... requests) {
		// create() runs once, so every request in a call reaches the same service instance.
		ServiceController<EvrivoService> service = Robolectric.buildService(EvrivoService.class).create();
		for (Intent i : requests) {
			service.withIntent(i).startCommand(0, 1);
		}
		// Requests are handled on the looper of the service's "handler" field, read by reflection;
		// it is drained before the main looper so that the broadcasts it posted get delivered.
		shadowOf(((Handler) ReflectionHelpers.getField(service.get(), "handler")).getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the last answer is returned; earlier ones stay in sent.
		return sent.get(sent.size() - 1);
	}

	String error(Intent request) {
		return ask(request).getStringExtra("error");
	}

	IEvrivoService bind(RemoteEvriVoService service) {
		// asInterface on a local binder wraps it in the same process, so the calls run directly
		// with no IPC.
		return IEvrivoService.Stub.asInterface(service.onBind(new Intent("com.evrivo.pons.business_english.REMOTE_SERVICE")));
	}

	@Test
	public void intentApiAnswersEachRequest() throws Exception {
		TestData.install(app);
		ask(request("GET_ALL_INFO", null, null), request("GET_ARTICLE", "account", "text/html"), request("GET_ARTICLE", "price", "text/plain"),
				request("GET_ARTICLE_NAME", null, null).putExtra("articleId", 0).putExtra("dir", "de-en"),
				request("FIND_ARTICLES", "buy", null).putExtra("dictId", 1));
		// Five requests give five broadcasts in request order, so sent.get(i) answers the i-th
		// request.
		assertEquals(5, sent.size());
		// Info bundles are keyed by the package plus the dictionary id; ".2" describes de-en with
		// id 2.
		android.os.Bundle reverse = sent.get(0).getBundleExtra("com.evrivo.pons.business_english.2");
		assertEquals("com.paragon.evrivo.action.RECEIVE_ALL_INFO", sent.get(0).getAction());
		assertEquals("de-en", reverse.getString("dir"));
		assertEquals(2, reverse.getInt("dictId"));
		assertEquals("com.paragon.evrivo.action.RECEIVE_ARTICLE", sent.get(1).getAction());
		// (?s) lets .* match across the HTML's line breaks.
		assertTrue(sent.get(1).getStringArrayListExtra("data").get(0).matches("(?s).*<div class='line title'>account</div>.*das Konto.*"));
		assertTrue(sent.get(2).getStringArrayListExtra("data").get(0).startsWith("This entry is locked. Registration your key"));
		assertEquals("Aktie", sent.get(3).getStringExtra("data"));
		assertEquals("[1]", sent.get(4).getIntegerArrayListExtra("data").toString());
	}

	@Test
	public void intentApiAnswersBadRequestsWithTheirErrors() throws Exception {
		TestData.install(app);
		// Per these checks, a wrong content type, an unknown article id or a missing word answer
		// "1", and a word not found answers "2".
		assertEquals("1", error(request("GET_ARTICLE", "account", "text/xml")));
		assertEquals("1", error(request("GET_ARTICLE", null, "text/html").putExtra("articleId", 99)));
		assertEquals("1", error(request("GET_ARTICLE_NAME", null, null).putExtra("articleId", 99)));
		assertEquals("1", error(request("FIND_ARTICLES", null, null)));
		assertEquals("2", error(request("GET_ARTICLE", "xyz", "text/html")));
		assertEquals("2", error(request("FIND_ARTICLES", "xyz", null)));
		// A prefix without an exact entry answers "4" together with suggestions, the first three
		// being account, buy and company.
		Intent similar = ask(request("GET_ARTICLE", "acc", "text/plain"));
		assertEquals("4", similar.getStringExtra("error"));
		assertEquals("[account, buy, company]", similar.getStringArrayListExtra("data").subList(0, 3).toString());
	}

	@Test
	public void withoutDictionariesServicesAnswerError3AndNoIds() throws Exception {
		// With no dictionaries installed, GET_INFO answers "3" on RECEIVE_INFO, and the bound
		// service reports -1 for both ids.
		assertEquals("3", error(request("GET_INFO", null, null)));
		assertEquals("com.paragon.evrivo.action.RECEIVE_INFO", sent.get(0).getAction());
		IEvrivoService service = bind(Robolectric.buildService(RemoteEvriVoService.class).create().get());
		assertEquals(-1, service.getDictionaryId());
		assertEquals(-1, service.getReverseDictionaryId());
	}

	@Test
	public void managerMergesTheInfosOfTheDictionaryPackages() throws Exception {
		TestData.install(app);
		// The ordered broadcast asks which package is the manager; the last broadcast carries the
		// answer.
		app.sendOrderedBroadcast(new Intent("com.paragon.evrivo.action.FIND_MANAGER"), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.paragon.evrivo.action.RECEIVE_MANAGER", sent.get(sent.size() - 1).getAction());
		String manager = sent.get(sent.size() - 1).getStringExtra("manager");
		assertEquals("com.evrivo.pons.business_english", manager);

		// the asking app starts the manager by its component name
		Intent start = new Intent().setClassName(manager, manager + ".remote.ManagerService");
		// The service must be exported for another app to start it by component name.
		assertTrue(app.getPackageManager().resolveService(start, 0).serviceInfo.exported);
		Robolectric.buildService(ManagerService.class, start).create().startCommand(0, 1);
		// The service intent that ManagerService started is replayed into EvrivoService, whose
		// last broadcast merges the bundles of both dictionaries.
		Intent merged = ask(shadowOf(app).getNextStartedService());
		assertEquals("com.paragon.evrivo.action.RECEIVE_SERVICES", merged.getAction());
		assertEquals("en-de", merged.getBundleExtra("com.evrivo.pons.business_english.1").getString("dir"));
		assertEquals("de-en", merged.getBundleExtra("com.evrivo.pons.business_english.2").getString("dir"));
	}

	@Test
	public void boundServiceTranslatesForOtherApps() throws Exception {
		TestData.install(app);
		// cache is static, so it is cleared to keep translations from earlier tests out.
		RemoteEvriVoService.cache.clear();
		RemoteEvriVoService service = Robolectric.buildService(RemoteEvriVoService.class).create().get();
		IEvrivoService dictionaries = bind(service);
		assertEquals(1, dictionaries.getDictionaryId());
		assertEquals(2, dictionaries.getReverseDictionaryId());
		Uri buy = Uri.parse("evrivo://com.evrivo.pons.business_english/1#buy");
		assertEquals(1, dictionaries.findWord(buy));
		assertTrue(dictionaries.getTranslation(buy, true).contains("<div class='line title'>buy</div>"));
		Uri price = Uri.parse("evrivo://com.evrivo.pons.business_english/1#price");
		// The locked entry returns the lock text, and it is still cached under its URI.
		assertTrue(dictionaries.getTranslation(price, false).startsWith("This entry is locked. Registration your key"));
		assertTrue(RemoteEvriVoService.cache.containsKey(price));
		assertFalse(dictionaries.isRegistered());

		final List<String> updates = new ArrayList<String>();
		// Binding with the IRemoteService name gives the callback interface; updates records each
		// string passed to onUpdate.
		IRemoteService.Stub.asInterface(service.onBind(new Intent(IRemoteService.class.getName()))).registerCallback(new IRemoteServiceCallback.Stub() {
			public void onUpdate(String s, boolean b) {
				updates.add(s);
			}
		});
		Uri kaufen = Uri.parse("evrivo://com.evrivo.pons.business_english/2#kaufen");
		dictionaries.requestTranslation(kaufen);
		// requestTranslation runs on workHandler's looper; draining it calls back once with "dd"
		// and caches the kaufen HTML as element 0.
		shadowOf(service.workHandler.getLooper()).idle();
		assertEquals("[dd]", updates.toString());
		assertTrue(RemoteEvriVoService.cache.get(kaufen)[0].toString().contains("<div class='line title'>kaufen</div>"));

		// Sound 2 of article 0 reports a rate of 8000, and the saved file is as long as
		// stubs/data/Sound.raw.
		assertEquals(8000, dictionaries.getSoundFrequency(0, 2));
		File sound = new File(app.getCacheDir(), "sound.raw");
		assertTrue(dictionaries.saveSound(sound.getPath(), 0, 2));
		assertEquals(new File("stubs/data/Sound.raw").length(), sound.length());

		// a market-installed copy whose licence is refused locks every entry; Start keeps its own dictionaries
		app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
		Launcher launcher = ((EvriVoApplication) app).getLauncher();
		launcher.open();
		Bundle own = launcher.bundle;
		// Clearing the cache makes the lock text come from a fresh lookup rather than from an
		// earlier translation.
		RemoteEvriVoService.cache.clear();
		assertTrue(bind(Robolectric.buildService(RemoteEvriVoService.class).create().get()).getTranslation(buy, false).startsWith("This entry is locked"));
		assertSame(own, launcher.bundle);
	}
}
