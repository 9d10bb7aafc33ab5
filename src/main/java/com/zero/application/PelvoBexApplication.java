package com.zero.application;

import android.app.Application;
import android.content.res.Configuration;

import com.pelvobex.southeastasia.sdk.PelvoBex;
import com.pelvobex.southeastasia.sdk.util.AppUtil;

public class PelvoBexApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
		// The SDK's start: its resources and texts come from the application context.
		AppUtil.init(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies PelvoBex language 5 after every configuration change, such as a device locale
		// change.
		PelvoBex.getInstance().setPelvoBexLanguage(5,getApplicationContext());
	}

}
