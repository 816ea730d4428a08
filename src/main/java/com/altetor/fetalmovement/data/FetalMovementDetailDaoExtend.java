/*
 * Static helpers that store at most one movement detail per start time. addFetalMovementDetailData
 * inserts only when no detail row has the same start time, and does nothing if the DAO could not
 * be obtained.
 */
package com.altetor.fetalmovement.data;

import android.content.Context;

import com.altetor.fetalmovement.data.model.FetalMovementDetail;

import java.util.List;

public class FetalMovementDetailDaoExtend {
	
	public static void addFetalMovementDetailData(Context context, FetalMovementDetail model) {
		FetalMovementDetailDao dao = DaoFactory
				.getFetalMovementDetailDao(context);
		if (null != dao) {
			if (null == getFetalMovementDetail(dao, model.getStartTime())) {
				dao.insert(model);
			}
		}
	}
	
	/**
	 * Returns the first row matching the start time, or null if there is none.
	 */
	public static FetalMovementDetail getFetalMovementDetail(FetalMovementDetailDao dao, Long time) {
		List<FetalMovementDetail> list = dao
				.queryBuilder()
				.where(FetalMovementDetailDao.Properties.StartTime.eq(time))
				.list();
		if (list == null || list.size() == 0) {
			return null;
		} else {
			return list.get(0);
		}
	}
}
