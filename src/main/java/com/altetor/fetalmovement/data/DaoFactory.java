/*
 * Builds one shared database session on first use and hands out its two DAOs. If opening the
 * database or building the session throws, the getters swallow the exception and return null, so
 * callers must check for null.
 */
package com.altetor.fetalmovement.data;

import android.content.Context;

public class DaoFactory {

	private static DaoSession daoSession;
	public static final String DB_NAME = "cmcc_fetal_movement.db";

	private static void checkInit(Context context) {
		if (daoSession == null) {
			// Only the application context is passed on, so the static session keeps no reference
			// to a caller's activity.
			DaoMaster.OpenHelper helper = new FetalDbOpenHelper(context.getApplicationContext(), DB_NAME, null);
			DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
			daoSession = daoMaster.newSession();
		}
	}

	public static FetalMovementDao getFetalMovementDao(Context context) {
		FetalMovementDao dao = null;
		try {
			checkInit(context);
			dao = daoSession.getFetalMovementDao();
		} catch (Exception e) {
		}
		return dao;
	}
	
	public static FetalMovementDetailDao getFetalMovementDetailDao(Context context) {
		FetalMovementDetailDao dao = null;
		try {
			checkInit(context);
			dao = daoSession.getFetalMovementDetailDao();
		} catch (Exception e) {
		}
		return dao;
	}
}
