package com.zero.application;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;

import com.pelvobex.southeastasia.sdk.PelvoBex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PelvoBexApplicationTest {

	@Test
	public void configurationChangeSetsLanguageFive() {
		PelvoBexApplication app = (PelvoBexApplication) RuntimeEnvironment.getApplication();
		PelvoBex.getInstance().setPelvoBexLanguage(9, app);
		assertEquals("zh", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

		app.onConfigurationChanged(new Configuration());
		assertEquals(5, PelvoBex.getInstance().getKindOfLanguage());
		assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
	}
}
