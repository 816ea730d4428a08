package com.altetor.fetalmovement.data;

import a.a.a.b.d;
import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import com.altetor.fetalmovement.data.model.FetalMovement;
import com.altetor.fetalmovement.data.model.FetalMovementDetail;

import java.util.Map;

public class DaoSession extends c_2 {

    private final a.a.a.c.a_2 fetalMovementDaoConfig;
    private final a.a.a.c.a_2 fetalMovementDetailDaoConfig;

    private final FetalMovementDao fetalMovementDao;
    private final FetalMovementDetailDao fetalMovementDetailDao;

    public DaoSession(SQLiteDatabase db, d identityScopeType, Map<Class<? extends a.a.a.a_2<?, ?>>, a.a.a.c.a_2>
            daoConfigMap) {
        super(db);

        // Each config is looked up by dao class; a missing entry throws NullPointerException here.
        fetalMovementDaoConfig = daoConfigMap.get(FetalMovementDao.class).a();
        fetalMovementDaoConfig.a(identityScopeType);

        fetalMovementDetailDaoConfig = daoConfigMap.get(FetalMovementDetailDao.class).a();
        fetalMovementDetailDaoConfig.a(identityScopeType);

        // The daos are created after their configs get the identity scope, so both share the scope
        // passed in.
        fetalMovementDao = new FetalMovementDao(fetalMovementDaoConfig, this);
        fetalMovementDetailDao = new FetalMovementDetailDao(fetalMovementDetailDaoConfig, this);

        registerDao(FetalMovement.class, fetalMovementDao);
        registerDao(FetalMovementDetail.class, fetalMovementDetailDao);
    }
    
    public void clear() {
        fetalMovementDaoConfig.b().a();
        fetalMovementDetailDaoConfig.b().a();
    }

    public FetalMovementDao getFetalMovementDao() {
        return fetalMovementDao;
    }

    public FetalMovementDetailDao getFetalMovementDetailDao() {
        return fetalMovementDetailDao;
    }

}
