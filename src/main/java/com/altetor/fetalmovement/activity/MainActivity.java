/*
 * Runs a one-hour session for counting fetal movements: the center button or volume up logs each
 * tap. The first tap is valid, and each later tap is valid only if it comes at least five minutes
 * after the last valid one. The state field moves between idle, recording and ended, and the
 * center button's label decides whether a press starts a session or records a tap. minutesLeft and
 * secondsLeft hold the remaining time, and the elapsed seconds of each tap and of the saved
 * session come from them. onPause writes a snapshot to recordStore, and on the next onCreate
 * checkUnfinished offers to resume that session or to save it.
 */
package com.altetor.fetalmovement.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.update.BmobUpdateAgent;

import com.baidu.mobstat.StatService;
import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.data.FetalMovementDaoExtend;
import com.altetor.fetalmovement.data.FetalMovementDetailDaoExtend;
import com.altetor.fetalmovement.data.model.FetalMovement;
import com.altetor.fetalmovement.data.model.FetalMovementDetail;
import com.altetor.fetalmovement.util.RecordPrefs;
import com.altetor.fetalmovement.view.DialogBuilder;
import com.altetor.fetalmovement.view.ProgressView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity implements View.OnClickListener {

	ProgressView progressView;
	private ImageView centerButton;
	private TextView centerText;
	TextView timerText;
	private TextView stopButton;
	private TextView validCountText;
	private TextView totalCountText;
	TextView endNoteText;
	private TextView startTimeText;
	private TextView titleText;
	private LinearLayout timeLayout;

	private ImageView footImage;
	private AnimationDrawable footAnimation;

	private TextView recordListButton;
	private TextView[] recordDays = new TextView[7];
	private ImageView[] recordBgs = new ImageView[7];

	private long startTime;
	/**
	 * Start time formatted as yyyy-MM-dd HH:mm:ss; it is stored as the record's day string.
	 */
	private String startDay;
	private int totalCount;
	private int validCount;
	/**
	 * Holds one of stateIdle, stateRecording or stateEnded; onPause and the volume key both check
	 * it.
	 */
	private int state;

	/**
	 * Minimum gap between two valid movements: 5 min, so 300 s.
	 */
	private static int movementGapMinutes = 5;
	/**
	 * Elapsed time that chooses between the two stop dialogs, and the least saved length for which
	 * an old snapshot is offered for saving: 30 min, so 1800 s.
	 */
	private static int stopWarningMinutes = 30;
	/**
	 * Session length of 3600 s; elapsed time is always sessionSeconds minus minutesLeft * 60 minus
	 * secondsLeft.
	 */
	private static int sessionSeconds = 60 * 60;

	/**
	 * Holds one JSON object per tap with seq, seconds and isValid; it is kept as a string in the
	 * detail row and in the snapshot.
	 */
	private JSONArray movementSequence;
	/**
	 * Elapsed second of the last valid movement, or -1 before the first one.
	 */
	private long lastMovementTime = -1;

	// 1小时的倒计时器
	OneHourCountdown movementTimer = null;
	// 倒计时(分钟)
	long minutesLeft;
	// 倒计时(秒钟)
	long secondsLeft;
	/**
	 * Full session length in ms, 3,600,000; it is also the progress view's maximum.
	 */
	long totalMillis = 0;

	/**
	 * Passed to the progress view as the position of a valid movement point; set to 0 for a new
	 * session and worked out again on resume.
	 */
	long elapsedMillis;

	/**
	 * The three values of state.
	 */
	private static int stateIdle = 0;
	private static int stateRecording = 1;
	private static int stateEnded = 2;

	/**
	 * Stores the snapshot of a session in progress; it is set in onCreate after bindViews and
	 * resetToIdle, which do not read it.
	 */
	RecordPrefs recordStore;

	Context appContext;

	/**
	 * 判断用户是否退出胎动记录时留下了没保存的数据
	 */
	private void checkUnfinished() {
		// A stored start time of 0 means there is no snapshot.
		if (recordStore.getLastStartTime() == 0) {
			return;
		}
		long now = System.currentTimeMillis();
		// If the stored start is later than now, no prompt is shown.
		if (now - recordStore.getLastStartTime() >= 0) {
			// Example: a start 40 min ago gives 2400 s < 3600, so resuming is offered. A start 70
			// min ago falls to the save branch, which also needs at least 1800 saved seconds and
			// no stored row with that start time.
			if ((now - recordStore.getLastStartTime()) / 1000 < sessionSeconds) {
				// 如果未完成1小时
				DialogBuilder dialogBuilder = new DialogBuilder(this);
				dialogBuilder.setMessage(getResources().getString(R.string.killed_have_unfinished));
				dialogBuilder.setTitle(getResources().getString(R.string.title_alert));
				// The listener keeps now, so the remaining time is measured from when the prompt
				// was built, not from the click.
				dialogBuilder.setPositiveButton(getResources().getString(R.string.jixu), new ResumeListener(this, now));
				dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DiscardUnfinishedListener(this));
				dialogBuilder.create().show();
			} else if (recordStore.getLastTotalSeconds() >= stopWarningMinutes * 60) {
				//如果已经完成1小时 但超过30分钟
				if (!FetalMovementDaoExtend.isFetalMovementStored(this, recordStore.getLastStartTime())) {
					//还没有保存完成
					DialogBuilder dialogBuilder = new DialogBuilder(this);
					dialogBuilder.setMessage(getResources().getString(R.string.killed_have_unsaved));
					dialogBuilder.setTitle(getResources().getString(R.string.title_alert));
					dialogBuilder.setPositiveButton(getResources().getString(R.string.save), new SaveUnsavedListener(this));
					dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DiscardUnsavedListener(this));
					dialogBuilder.create().show();
				}
			}
		}
	}

	/**
	 * Rebuilds a recording from the snapshot. resetForRecording runs first to set the recording
	 * view and state; the counters and sequence it cleared are then overwritten with the stored
	 * values.
	 */
	final void resumeRecording(long now) {
		resetForRecording();
		startTime = recordStore.getLastStartTime();
		validCount = recordStore.getLastValidMovement();
		totalCount = recordStore.getLastTotalMovement();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(startTime);
		startDay = formatter.format(curDate);
		// Time spent away counts as elapsed: a start 1230 s ago leaves 3600 - 1230 = 2370 s, which
		// is 39 min 30 s.
		minutesLeft = (sessionSeconds - (now - startTime) / 1000) / 60;
		secondsLeft = (sessionSeconds - (now - startTime) / 1000) % 60;
		try {
			// If parsing fails, the empty array from resetForRecording stays in place.
			movementSequence = new JSONArray(recordStore.getLastSequence());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		int hour = curDate.getHours();
		int min = curDate.getMinutes();

		startTimeText.setText(getResources().getString(R.string.start_time, hour + ":" + (min < 10 ? "0" + min : min)));
		timerText.setText(formatRemaining());

		validCountText.setText(validCount + "");
		totalCountText.setText(totalCount + "");

		progressView.setCurrentCount(now - startTime);
		// lastMovementTime takes the value the progress view returns after replaying the stored
		// taps, instead of staying -1.
		lastMovementTime = progressView.addMovementsFromJson(movementSequence);
		Log.i("sequenceJson", "" + movementSequence.toString());
		Log.i("lastFetalMovement", "" + lastMovementTime);

		// For the example above, elapsed is 1230 s, so 1,230,000 ms, and the countdown restarts
		// with the remaining 2,370,000 ms.
		elapsedMillis = (sessionSeconds - (minutesLeft * 60 + secondsLeft)) * 1000;
		movementTimer.setRemainingMillis((minutesLeft * 60 + secondsLeft) * 1000);
		movementTimer.start();
	}

	/**
	 * Stores a snapshot whose hour has already passed, using the saved elapsed seconds rather than
	 * the wall clock, then shows the ended view. The fields must be restored before saveMovement,
	 * which reads them and clears the snapshot.
	 */
	final void finishRecording() {
		startTime = recordStore.getLastStartTime();
		totalCount = recordStore.getLastTotalMovement();
		validCount = recordStore.getLastValidMovement();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(startTime);
		startDay = formatter.format(curDate);
		// A saved 2700 s leaves 900 s, so 15 min 0 s, and the stored record keeps 2700 s.
		minutesLeft = (sessionSeconds - recordStore.getLastTotalSeconds()) / 60;
		secondsLeft = (sessionSeconds - recordStore.getLastTotalSeconds()) % 60;
		try {
			movementSequence = new JSONArray(recordStore.getLastSequence());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		this.saveMovement(); // 入库
		timerText.setText(formatRemaining());
		validCountText.setText(validCount + "");
		totalCountText.setText(totalCount + "");

		progressView.setCurrentCount(recordStore.getLastTotalSeconds() * 1000);
		progressView.addMovementsFromJson(movementSequence);
		endNoteText.setText(R.string.end_note);
		showEndedState();
	}

	/**
	 * Only valid taps move lastMovementTime. Example: taps at 10, 200 and 320 s give valid,
	 * invalid (190 < 300) and valid (310 ≥ 300).
	 */
	private boolean isValidMovement(long seconds) {
		boolean valid = false;
		if (lastMovementTime == -1) {
			// 初始时设为有效胎动
			lastMovementTime = seconds;
			valid = true;
		} else if (seconds - lastMovementTime >= movementGapMinutes * 60) {
			// 计算与上次胎动的时间
			lastMovementTime = seconds;
			valid = true;
		}
		return valid;
	}

	/**
	 * OK ends the process through ExitAppListener; cancel only closes the dialog.
	 */
	private void confirmExit() {
		DialogBuilder dialogBuilder = new DialogBuilder(this);
		dialogBuilder.setMessage(getResources().getString(R.string.sure_to_exit));
		dialogBuilder.setTitle(getResources().getString(R.string.title_alert));
		dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new ExitAppListener(this));
		dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new CancelExitListener(this));
		dialogBuilder.create().show();
	}

	/**
	 * Looks up every view, so it must run before any method that touches views; the seven day
	 * views are filled before refreshWeek reads them. It also creates the countdown for the full
	 * 3,600,000 ms with a 1000 ms step and sets that total as the progress maximum.
	 */
	private void bindViews() {
		timeLayout = this.findViewById(R.id.layout_time);

		titleText = this.findViewById(R.id.textview_title);
		startTimeText = this.findViewById(R.id.textview_start_time);
		timerText = this.findViewById(R.id.textview_timer);
		validCountText = this.findViewById(R.id.textview_valid_counter);
		totalCountText = this.findViewById(R.id.textview_real_counter);
		stopButton = this.findViewById(R.id.button_stop);
		recordListButton = findViewById(R.id.record_list_button);

		endNoteText = this.findViewById(R.id.textview_end_note);

		progressView = this.findViewById(R.id.my_progress);

		centerButton = this.findViewById(R.id.progress_center_bt);
		centerText = this.findViewById(R.id.progress_center_text);
		footImage = this.findViewById(R.id.progress_foot_image);

		recordDays[0] = this.findViewById(R.id.week_record_day1);
		recordDays[1] = this.findViewById(R.id.week_record_day2);
		recordDays[2] = this.findViewById(R.id.week_record_day3);
		recordDays[3] = this.findViewById(R.id.week_record_day4);
		recordDays[4] = this.findViewById(R.id.week_record_day5);
		recordDays[5] = this.findViewById(R.id.week_record_day6);
		recordDays[6] = this.findViewById(R.id.week_record_day7);

		recordBgs[0] = this.findViewById(R.id.week_record_bg_day1);
		recordBgs[1] = this.findViewById(R.id.week_record_bg_day2);
		recordBgs[2] = this.findViewById(R.id.week_record_bg_day3);
		recordBgs[3] = this.findViewById(R.id.week_record_bg_day4);
		recordBgs[4] = this.findViewById(R.id.week_record_bg_day5);
		recordBgs[5] = this.findViewById(R.id.week_record_bg_day6);
		recordBgs[6] = this.findViewById(R.id.week_record_bg_day7);
		refreshWeek();

		stopButton.setOnClickListener(this);
		centerButton.setOnClickListener(this);
		recordListButton.setOnClickListener(this);

		Typeface face = Typeface.createFromAsset(this.getAssets(), "fonts/wawa.TTF");
		titleText.setTypeface(face);

		minutesLeft = sessionSeconds / 60;
		secondsLeft = 0;
		totalMillis = (minutesLeft * 60 + secondsLeft) * 1000;
		movementTimer = new OneHourCountdown(this, totalMillis, 1000L);
		progressView.setMaxCount(totalMillis);
	}

	/**
	 * Idle view: the counters show "--", the center label becomes the start text that onClick
	 * checks, and the progress is set to its maximum with no points.
	 */
	final void resetToIdle() {
		state = MainActivity.stateIdle;

		titleText.setText(getResources().getString(R.string.fetal_movement_device));

		stopButton.setVisibility(View.GONE);
		timeLayout.setVisibility(View.GONE);

		endNoteText.setVisibility(View.GONE);

		validCountText.setText("--");
		totalCountText.setText("--");

		centerText.setText(getResources().getString(R.string.start));
		progressView.setCurrentCount(totalMillis);
		progressView.clearPoints();
	}

	/**
	 * End time is start plus elapsed: 15:00 left means 2700 s, so a 10:00 start shows "10:00 -
	 * 10:45". The restart label set here makes the next center press start a new session.
	 */
	final void showEndedState() {
		state = stateEnded;

		titleText.setText(getResources().getString(R.string.fetal_movement_device));

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		startTimeText.setText(simpleDateFormat.format(new Date(startTime))
				+ " - "
				+ simpleDateFormat.format(new Date(startTime
						+ (sessionSeconds - minutesLeft * 60 - secondsLeft) * 1000)));

		timeLayout.setVisibility(View.VISIBLE);
		centerText.setText(getResources().getString(R.string.restart));
		stopButton.setVisibility(View.GONE);

		endNoteText.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears every per-session value, including lastMovementTime so the next tap is valid. It sets
	 * the center label to the movement text, so later presses record taps instead of restarting.
	 */
	private void resetForRecording() {
		state = stateRecording;
		titleText.setText(getResources().getString(R.string.fetal_movement_recording));
		timeLayout.setVisibility(View.VISIBLE);
		endNoteText.setVisibility(View.GONE);
		stopButton.setVisibility(View.VISIBLE);
		lastMovementTime = -1;
		elapsedMillis = 0;

		movementSequence = new JSONArray();

		validCount = 0;
		validCountText.setText(validCount + "");
		totalCount = 0;
		totalCountText.setText(totalCount + "");
		progressView.setCurrentCount(0.0F);
		progressView.clearPoints();
		centerText.setText(getResources().getString(R.string.movement));
	}

	/**
	 * Marks Monday to Sunday of the current week: today gets its own background, days with stored
	 * records get the "on" background and no number, and other days show their day of the month.
	 */
	@SuppressLint("SimpleDateFormat")
	private void refreshWeek() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
		Calendar today = Calendar.getInstance();
		int currentDay = today.get(Calendar.DAY_OF_WEEK);
		for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
			Calendar weekDay = Calendar.getInstance();
			// Offset from today to Monday plus dayIndex; e.g. on Wednesday (DAY_OF_WEEK 4),
			// dayIndex 0 gives 0 + 2 - 4 = -2, which is Monday. Sunday (1) ends the week, so its
			// Monday is 6 days back; add, unlike roll, carries into the next or previous year.
			weekDay.add(Calendar.DAY_OF_YEAR, dayIndex + Calendar.MONDAY - currentDay
					- (currentDay == Calendar.SUNDAY ? 7 : 0));
			List<FetalMovement> records = FetalMovementDaoExtend.getMovementByDay(this,
					dateFormat.format(weekDay.getTime()));
			// Day of week is enough to find today, because all seven dates fall in one week.
			boolean isToday = weekDay.get(Calendar.DAY_OF_WEEK) == currentDay;
			if (isToday) {// 今天
				// This is set before the records check, so a day with records replaces the today
				// mark.
				recordBgs[dayIndex].setImageResource(R.drawable.week_record_today);
			}
			if (records == null || records.size() == 0) {
				// 当天没有数据; today keeps its today mark
				if (!isToday) {
					recordBgs[dayIndex].setImageResource(R.drawable.week_record_null);
				}
				recordDays[dayIndex].setText(weekDay.get(Calendar.DAY_OF_MONTH) + "");
			} else {
				recordBgs[dayIndex].setImageResource(R.drawable.week_record_on);
				recordDays[dayIndex].setText("");
			}
		}
	}

	/**
	 * Starts a fresh session at the current time; the "60:00" label matches sessionSeconds of
	 * 3600.
	 */
	@SuppressLint("SimpleDateFormat")
	private void startNewRecording() {
		resetForRecording();

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		startTime = System.currentTimeMillis();
		Date curDate = new Date(startTime);
		startDay = formatter.format(curDate);

		int hour = curDate.getHours();
		int min = curDate.getMinutes();

		startTimeText.setText(getResources().getString(R.string.start_time, hour + ":" + (min < 10 ? "0" + min : min)));

		minutesLeft = sessionSeconds / 60;
		secondsLeft = 0;
		timerText.setText("60:00");

		totalMillis = (minutesLeft * 60 + secondsLeft) * 1000;
		// Reuses the countdown object from bindViews, with its total reset before start.
		movementTimer.setTotalMillis(totalMillis);
		movementTimer.start();

		progressView.setCurrentCount(0.0F);
		progressView.clearPoints();
	}

	/**
	 * If elapsed time is at most 1800 s, the warning is shown, and its confirm drops the session;
	 * otherwise the save confirmation is shown. Example: 30:00 left is exactly 1800 s and still
	 * warns, while 29:59 left is 1801 s and leads to saving.
	 */
	private void confirmStop() {
		if (sessionSeconds - minutesLeft * 60 - secondsLeft <= stopWarningMinutes * 60) {
			DialogBuilder dialogBuilder = new DialogBuilder(this);
			dialogBuilder.setMessage(getResources().getString(R.string.before_30minutes_stop_note));
			dialogBuilder.setTitle(getResources().getString(R.string.title_alert));
			dialogBuilder.setPositiveButton(getResources().getString(R.string.sure_exit), new StopBefore30Listener(this));
			dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new CancelStopListener(this));
			dialogBuilder.create().show();
		} else {
			DialogBuilder dialogBuilder = new DialogBuilder(this);
			dialogBuilder.setMessage(getResources().getString(R.string.after_30minutes_stop_note));
			dialogBuilder.setTitle(getResources().getString(R.string.title_alert));
			dialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new StopAfter30Listener(this));
			dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DismissListener(this));
			dialogBuilder.create().show();
		}
	}

	/**
	 * Appends one tap to the sequence. Its seq is the tap count before this tap (0 for the first),
	 * and its seconds are the elapsed time from the countdown fields.
	 */
	private void recordMovement() {
		StatService.onEvent(this, "movement_click", "点击动一下的次数");
		try {
			JSONObject movementItem = new JSONObject();
			movementItem.put("seq", totalCount); // 序列ID
			long movementSeconds = sessionSeconds - minutesLeft * 60 - secondsLeft;
			movementItem.put("seconds", movementSeconds); // 距离开始时间(秒数)
			boolean valid = this.isValidMovement(movementSeconds);
			movementItem.put("isValid", valid); // 是否为有效胎动
			// 如果是有效胎动
			if (valid) {
				validCount++;
				validCountText.setText(validCount + "");
				progressView.addMovementPoint(elapsedMillis);
				// Stopping first makes the foot animation replay from its first frame on every
				// valid tap.
				footAnimation = (AnimationDrawable) footImage.getDrawable();
				footAnimation.stop();
				footAnimation.start();
			}
			movementSequence.put(movementItem);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The total count rises even when building the JSON item fails.
		totalCount++;
		totalCountText.setText(totalCount + "");
	}

	/**
	 * Writes a summary row and a detail row, both keyed by startTime. It then clears the snapshot
	 * so checkUnfinished will not prompt for it, and refreshes the week strip.
	 */
	final void saveMovement() {
		FetalMovement movement = new FetalMovement();
		movement.setStartTime(startTime);
		movement.setStrDay(startDay);
		movement.setTotalNum(totalCount);
		movement.setTotalValidNum(validCount);
		movement.setTotalSencond(sessionSeconds - minutesLeft * 60 - secondsLeft);
		FetalMovementDaoExtend.addFetalMovementData(this, movement);

		FetalMovementDetail movementDetail = new FetalMovementDetail();
		movementDetail.setSequence(movementSequence.toString());
		movementDetail.setStartTime(startTime);
		FetalMovementDetailDaoExtend.addFetalMovementDetailData(this, movementDetail);

		recordStore.clearLastRecord();
		refreshWeek();
	}

	/**
	 * Pads both parts to two digits: 5 min 7 s gives "05:07".
	 */
	final String formatRemaining() {
		String minutesLeftStr = minutesLeft + "";
		String secondsLeftStr = secondsLeft + "";
		if (minutesLeft < 10) {
			minutesLeftStr = "0" + minutesLeft;
		}
		if (secondsLeft < 10) {
			secondsLeftStr = "0" + secondsLeft;
		}
		return minutesLeftStr + ":" + secondsLeftStr;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.record_list_button:
				Intent recordListIntent = new Intent(this, RecordListActivity.class);
				startActivity(recordListIntent);
				overridePendingTransition(R.anim.in_from_right, R.anim.still);
				break;
			case R.id.progress_center_bt:
				// The label decides the action: empty, start or restart begins a session, and any
				// other label, such as the one set by resetForRecording, records a tap.
				if (centerText.getText().equals("")
						|| centerText.getText().equals(getResources().getString(R.string.start))
						|| centerText.getText().equals(getResources().getString(R.string.restart))) {
					startNewRecording();
				} else {
					recordMovement();
				}
				break;
			case R.id.button_stop:
				confirmStop();
				break;
		}
	}

	/**
	 * bindViews must come before resetToIdle, and recordStore must be set before checkUnfinished
	 * reads it. appContext is read by the stop dialogs for their analytics events.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		bindViews();
		resetToIdle();
		recordStore = RecordPrefs.getInstance(this);
		checkUnfinished();
		appContext = this;
		Bmob.initialize(this, "YOUR_BMOB_APP_ID");
		BmobUpdateAgent.setUpdateOnlyWifi(false);
		BmobUpdateAgent.update(this);

		Log.i("target_size", "" + new File("sdcard/AlteTorFetalMovement.apk").length());
	}

	/**
	 * Volume up records a tap only while recording, but it is consumed in every state, so it never
	 * changes the volume here. Back always asks for exit confirmation.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				if (state == stateRecording) {       // 如果正在记录数据
					recordMovement();
				}
				break;
			case KeyEvent.KEYCODE_BACK:
				confirmExit();
				return false;
			default:
				return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Only a running session is saved: start time, elapsed seconds from the countdown fields, both
	 * counts and the sequence as JSON. checkUnfinished, resumeRecording and finishRecording read
	 * these back.
	 */
	@Override
	protected void onPause() {
		if (state == MainActivity.stateRecording) {
			recordStore.setLastStartTime(startTime);
			recordStore.setLastTotalSeconds(sessionSeconds - minutesLeft * 60 - secondsLeft);
			recordStore.setLastTotalMovement(totalCount);
			recordStore.setLastValidMovement(validCount);
			recordStore.setLastSequence(movementSequence.toString());
		}
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
