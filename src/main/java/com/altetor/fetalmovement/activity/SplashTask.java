/*
 * Runnable that, when run, asks its SplashActivity to open the main activity.
 */
package com.altetor.fetalmovement.activity;

class SplashTask implements Runnable {

	final SplashActivity activity;
	
	SplashTask(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.openMainActivity();
	}
}
