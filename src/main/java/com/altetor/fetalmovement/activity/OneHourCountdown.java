/*
 * Drives MainActivity's one-hour count. Each tick writes the remaining minutes and seconds and the
 * elapsed time into the activity's fields, then refreshes its timer text and progress view. The
 * finish callback sends an analytics event, zeroes the display, saves the movement record and
 * switches the activity to its ended state.
 */
package com.altetor.fetalmovement.activity;

import com.baidu.mobstat.StatService;
import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.util.CountdownTimer;

class OneHourCountdown extends CountdownTimer {
	final MainActivity activity;

	public OneHourCountdown(MainActivity activity, long countTime, long intervalTime) {
		super(countTime, intervalTime);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		StatService.onEvent(activity.appContext, "complete_60minutes", "完成60分钟计时的次数");
		activity.timerText.setText("00:00");
		activity.minutesLeft = 0;
		activity.secondsLeft = 0;

		activity.saveMovement();
		activity.showEndedState();
		activity.endNoteText.setText(R.string.one_hour_end_note);
	}

	@Override
	public void onTick(long millisUntilFinished, int percent) {
		activity.elapsedMillis = activity.totalMillis - millisUntilFinished;
		// Splits the remaining time into whole minutes and leftover seconds. For example, 3599000
		// ms is 3599 s, which gives 59 minutes and 3599 − 3540 = 59 seconds.
		activity.minutesLeft = (millisUntilFinished / 1000) / 60;
		activity.secondsLeft = (millisUntilFinished / 1000)
				- activity.minutesLeft * 60;
		activity.timerText.setText(activity.formatRemaining());
		activity.progressView.setCurrentCount((activity.totalMillis - millisUntilFinished));
	}

}
