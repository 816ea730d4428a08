/*
 * Shows the saved records in a list: onCreate inflates the layout, attaches a RecordListAdapter to
 * the list view, loads every stored FetalMovement through FetalMovementDaoExtend into the adapter
 * and then asks it to redraw.
 */
package com.altetor.fetalmovement.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.adapter.RecordListAdapter;
import com.altetor.fetalmovement.data.FetalMovementDaoExtend;

/**
 * Lists every saved record by start time; Back closes it.
 */
public class RecordListActivity extends Activity {

	private ListView recordList;
	private RecordListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);
		recordList = this.findViewById(R.id.record_listview);
		adapter = new RecordListAdapter(this);
		recordList.setAdapter(adapter);
		adapter.setMovements(FetalMovementDaoExtend.getAllFetalMovement(this));
		// The adapter is already attached when its rows change, so this call makes the list view
		// ask it again for the count and the rows.
		adapter.notifyDataSetChanged();
	}
}
