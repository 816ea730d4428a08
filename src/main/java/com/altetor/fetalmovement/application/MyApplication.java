/*
 * Stores the application context in a static field when the application is created; the field is
 * null until then.
 */
package com.altetor.fetalmovement.application;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

	public static Context appContext = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}
}
