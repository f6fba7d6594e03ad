package com.evrivo.pons.business_english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchShowsTheWordListOfTheInstalledDictionary() throws Exception {
		TestData.install(RuntimeEnvironment.getApplication());
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) start.findViewById(R.id.word_list);
		assertEquals(13, list.getAdapter().getCount());
		TextView first = (TextView) list.getChildAt(0).findViewById(R.id.word);
		assertEquals("account", first.getText().toString());
	}

	@Test
	public void launchWithoutDictionariesOpensTheLoader() {
		Application app = RuntimeEnvironment.getApplication();
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent loader = shadowOf(start).getNextStartedActivityForResult().intent;
		assertEquals(LoadBase.class.getName(), loader.getComponent().getClassName());
		shadowOf(start).receiveResult(loader, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.isFinishing());
		assertNull(shadowOf(start).getNextStartedActivityForResult());
	}
}
