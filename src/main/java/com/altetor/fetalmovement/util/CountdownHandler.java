/*
 * Runs each step of a CountdownTimer on the handler's thread, holding the timer's lock during each
 * step.
 */
package com.altetor.fetalmovement.util;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final CountdownTimer timer;

	CountdownHandler(CountdownTimer timer) {
		this.timer = timer;
	}

	@Override
	public void handleMessage(Message msg) {
		synchronized (timer) {
			if (msg.what == 1) {
				// Each message takes one interval off the remaining time. A remainder shorter than
				// an interval is waited out without a tick. For example, with total 2500 and
				// interval 1000: a tick at 1500 left (40%), then a 500 ms wait, then onFinish.
				timer.remainingMillis -= timer.intervalMillis;
				if (timer.remainingMillis <= 0) {
					timer.onFinish();
				} else if (timer.remainingMillis < timer.intervalMillis) {
					sendMessageDelayed(obtainMessage(1), timer.remainingMillis);
				} else {
					int percentage = (int) (100 * (timer.totalMillis - timer.remainingMillis) / timer.totalMillis);
					timer.onTick(timer.remainingMillis, percentage);
					sendMessageDelayed(obtainMessage(1),
							timer.intervalMillis);
				}
			}
		}
	}
}
