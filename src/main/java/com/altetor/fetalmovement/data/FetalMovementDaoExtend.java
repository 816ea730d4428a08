/*
 * Static query and insert helpers for movement summary records, which are told apart by their
 * start time. Each helper fetches the shared DAO from DaoFactory. The adder does nothing and the
 * list queries return null when no DAO is available.
 */
package com.altetor.fetalmovement.data;

import android.content.Context;

import com.altetor.fetalmovement.data.model.FetalMovement;

import java.util.List;

public class FetalMovementDaoExtend {
	/**
	 * Returns true when at least one row has exactly this start time.
	 */
	public static boolean isFetalMovementStored(Context context, long time) {
		FetalMovementDao dao = DaoFactory.getFetalMovementDao(context);
		List<FetalMovement> list = dao
				.queryBuilder()
				.where(FetalMovementDao.Properties.StartTime.eq(time))
				.list();
		if (list == null || list.size() == 0) {
			return false;
		} else {
			return true;
		}
	}
	
	public static void addFetalMovementData(Context context, FetalMovement model) {
		FetalMovementDao dao = DaoFactory.getFetalMovementDao(context);
		if (null != dao) {
			// Skips the insert when a record with the same start time already exists.
			if (null == getFetalMovement(dao, model.getStartTime())) {
				dao.insert(model);
			}
		}
	}

	public static FetalMovement getFetalMovement(FetalMovementDao dao, Long time) {
		List<FetalMovement> list = dao
				.queryBuilder()
				.where(FetalMovementDao.Properties.StartTime.eq(time))
				.list();
		if (list == null || list.size() == 0) {
			return null;
		} else {
			return list.get(0);
		}
	}
	
	public static List<FetalMovement> getMovementByDay(Context context, String day) {
		FetalMovementDao dao = DaoFactory.getFetalMovementDao(context);
		if (null == dao) {
			return null;
		}
		// This is a prefix match: rows whose day string begins with the given text are returned,
		// and any % or _ in that text acts as a LIKE wildcard.
		List<FetalMovement> list = dao
				.queryBuilder()
				.where(FetalMovementDao.Properties.StrDay.like(day + "%"))
				.list();
		return list;
	}
	
	public static List<FetalMovement> getAllFetalMovement(Context context) {
		FetalMovementDao dao = DaoFactory.getFetalMovementDao(context);
		if (null == dao) {
			return null;
		}
		// Results come sorted by start time, earliest first.
		List<FetalMovement> list = dao.queryBuilder().orderAsc(FetalMovementDao.Properties.StartTime).list();
		return list;
	}
}
