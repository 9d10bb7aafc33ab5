package com.pelvobex.southeastasia.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.pelvobex.southeastasia.sdk.extra.PelvoBexInfo;

import java.util.Locale;

/**
 * The PelvoBex SDK's facade. It keeps the SDK's language, coded as in PelvoBexInfo (5 en, 6 ja,
 * 7 kr, 8 tw, 9 zh, 10 indo, 11 dai, 12 vie).
 */
public class PelvoBex {

	private static PelvoBex instance;

	private final PelvoBexInfo info = new PelvoBexInfo();

	private PelvoBex() {
	}

	public static synchronized PelvoBex getInstance() {
		if (instance == null) {
			instance = new PelvoBex();
		}
		return instance;
	}

	public int getKindOfLanguage() {
		return info.getLanguage();
	}

	/**
	 * Keeps the language and applies its locale to the resources of the given context.
	 */
	public void setPelvoBexLanguage(int language, Context context) {
		info.setLanguage(language);
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		config.setLocale(new Locale(info.getLanguageCur()));
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
