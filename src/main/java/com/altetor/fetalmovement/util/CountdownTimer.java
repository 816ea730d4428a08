/*
 * Countdown base driven by delayed handler messages. start() queues the first step after one
 * interval; CountdownHandler then lowers remainingMillis and calls onTick or onFinish.
 */
package com.altetor.fetalmovement.util;

import android.annotation.SuppressLint;
import android.os.Handler;

@SuppressLint("HandlerLeak")
public abstract class CountdownTimer {
	
	long totalMillis; 
	long remainingMillis;
	final long intervalMillis;
	/**
	 * The handler is created with the constructing thread's Looper, so the timer must be built on
	 * a thread that has one, and callbacks run there.
	 */
	private Handler handler = new CountdownHandler(this);
	
	public CountdownTimer(long countTime, long intervalTime) {
		totalMillis = countTime;
		intervalMillis = intervalTime;
		remainingMillis = countTime;
	}
	
	public abstract void onFinish();
	
	public void setTotalMillis(long totalMillis) {
		this.totalMillis = totalMillis;
		this.remainingMillis = totalMillis;
	}

	public abstract void onTick(long millisUntilFinished, int percentage);  
	
	/**
	 * Only removes the pending step. remainingMillis is kept, so a later start() continues from
	 * where the count stopped.
	 */
	public final void cancel() {
		handler.removeMessages(1);
	}

	public void setRemainingMillis(long remainingMillis) {
		this.remainingMillis = remainingMillis;
	}

	public final synchronized CountdownTimer start() {
		if (remainingMillis <= 0) {
			onFinish();
		} else {
			handler.sendMessageDelayed(handler.obtainMessage(1),
					intervalMillis);
		}
		return this;
	}

}
