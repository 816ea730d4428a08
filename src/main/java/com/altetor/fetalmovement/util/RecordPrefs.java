/*
 * Keeps the values of the last recording session in a private preferences file, through one shared
 * instance and one reused editor. Each setter commits at once and returns whether the write
 * succeeded. Getters return 0 or an empty string when nothing was stored.
 */
package com.altetor.fetalmovement.util;

import android.content.Context;
import android.content.SharedPreferences;

public class RecordPrefs {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	private static RecordPrefs instance;
	
	private RecordPrefs(Context context) {
		prefs = context.getSharedPreferences("fetal_movement",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	/**
	 * The context given on the first call picks the preferences file; later calls return that same
	 * instance whatever context they pass.
	 */
	public static RecordPrefs getInstance(Context context) {
		if(instance == null){
			instance = new RecordPrefs(context);
		}
		
		return instance;
	}

	public long getLastStartTime() {
		return prefs.getLong("last_record_start_time", 0);
	}

	public boolean setLastStartTime(long time) {
		editor.putLong("last_record_start_time", time);
		return editor.commit();
	}

	public long getLastTotalSeconds() {
		return prefs.getLong("last_record_total_seconds", 0);
	}

	public boolean setLastTotalSeconds(long seconds) {
		editor.putLong("last_record_total_seconds", seconds);
		return editor.commit();
	}

	public int getLastTotalMovement() {
		return prefs.getInt("last_record_total_movement", 0);
	}

	public boolean setLastTotalMovement(int v) {
		editor.putInt("last_record_total_movement", v);
		return editor.commit();
	}

	public int getLastValidMovement() {
		return prefs.getInt("last_record_valid_movement", 0);
	}

	public boolean setLastValidMovement(int v) {
		editor.putInt("last_record_valid_movement", v);
		return editor.commit();
	}

	public String getLastSequence() {
		return prefs.getString("last_record_sequence", "");
	}

	public boolean setLastSequence(String seq) {
		editor.putString("last_record_sequence", seq);
		return editor.commit();
	}
	
	/**
	 * Resets the start time, both movement counts and the sequence in one commit; the stored total
	 * seconds are left unchanged.
	 */
	public boolean clearLastRecord() {
		editor.putLong("last_record_start_time", 0);
		editor.putInt("last_record_total_movement", 0);
		editor.putInt("last_record_valid_movement", 0);
		editor.putString("last_record_sequence", "");
		return editor.commit();
	}
}
