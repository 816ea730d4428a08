/*
 * Feeds a list view with stored sessions, one row each, showing start and end time, length in
 * minutes, total taps and valid taps. A date header appears on a row only when its day differs
 * from the row before, so the list must be ordered by date for each day to get one header.
 * setMovements keeps the list given rather than a copy.
 */
package com.altetor.fetalmovement.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.util.ViewFinder;
import com.altetor.fetalmovement.data.model.FetalMovement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordListAdapter extends BaseAdapter {

	private Context context;

	private List<FetalMovement> records;
	private SimpleDateFormat dateFormat;

	public RecordListAdapter(Context context) {
		this.context = context;
		// Day-only format, used both for header text and for comparing the days of neighbouring
		// rows.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * End is start plus stored seconds: a 09:30 start with 2700 s gives "09:30 - 10:15".
	 */
	@SuppressLint("SimpleDateFormat")
	private String formatTimeRange(FetalMovement movement) {
		long start, end;
		start = movement.getStartTime();
		end = movement.getStartTime() + movement.getTotalSencond() * 1000;
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		return timeFormat.format(new Date(start)) + " - " + timeFormat.format(new Date(end));
	}

	public FetalMovement getMovement(int position) {
		return records.get(position);
	}

	public void setMovements(List<FetalMovement> movements) {
		this.records = movements;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setMovements is
		// called.
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return getMovement(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reused rows skip inflation; the layout is inflated without a parent.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_list, null);
		}
		FetalMovement record = records.get(position);

		TextView dateText = ViewFinder.findView(convertView, R.id.top_date_textview);
		TextView startEndText = ViewFinder.findView(convertView, R.id.item_start_end_time);
		TextView totalTimeText = ViewFinder.findView(convertView, R.id.item_total_time);
		TextView clickNumText = ViewFinder.findView(convertView, R.id.item_click_num);
		TextView validNumText = ViewFinder.findView(convertView, R.id.item_valid_num);

		// Example: rows at 09:00 and 14:00 on one day, then 08:00 on the next day, show headers on
		// the first and third rows only.
		if (position == 0) {
			dateText.setText(dateFormat.format(new Date(record.getStartTime())));
			dateText.setVisibility(View.VISIBLE);
		} else {
			FetalMovement previousRecord = records.get(position - 1);
			if (dateFormat.format(new Date(record.getStartTime())).equals(
					dateFormat.format(new Date(previousRecord.getStartTime())))) {
				dateText.setVisibility(View.GONE);
			} else {
				dateText.setText(dateFormat.format(new Date(record.getStartTime())));
				dateText.setVisibility(View.VISIBLE);
			}
		}
		startEndText.setText(formatTimeRange(record));
		// Whole minutes by integer division: 2700 s gives 45, and 119 s gives 1.
		totalTimeText.setText(context.getResources().getString(R.string.minute, record.getTotalSencond() / 60));
		clickNumText.setText("" + record.getTotalNum());
		validNumText.setText(record.getTotalValidNum() + "");
		return convertView;
	}
}
