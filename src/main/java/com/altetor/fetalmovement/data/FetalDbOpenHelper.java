package com.altetor.fetalmovement.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Columns added to a table that already exists are not created on upgrade.
 */
class FetalDbOpenHelper extends DaoMaster.OpenHelper {
	
	FetalDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}
	
	// Only creates tables that do not exist yet; stored records are kept
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DaoMaster.createAllTables(db, true);
	}

}
