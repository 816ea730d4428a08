/*
 * Holds one DAO per entity table for a single database. Each DAO is built from its own copy of the
 * generated config, so its identity scope (the cache of loaded entities) belongs to this session
 * alone. Registering each DAO under its entity class lets the base session route entity-level
 * calls to the right DAO, and clear() empties both caches.
 */
package com.altetor.fetalmovement.data;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

import com.altetor.fetalmovement.data.model.FetalMovement;
import com.altetor.fetalmovement.data.model.FetalMovementDetail;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fetalMovementDaoConfig;
    private final DaoConfig fetalMovementDetailDaoConfig;

    private final FetalMovementDao fetalMovementDao;
    private final FetalMovementDetailDao fetalMovementDetailDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each DAO class; otherwise get returns null and calling
        // clone on it throws. Cloning keeps the scope set up here off the shared config.
        fetalMovementDaoConfig = daoConfigMap.get(FetalMovementDao.class).clone();
        fetalMovementDaoConfig.initIdentityScope(identityScopeType);

        fetalMovementDetailDaoConfig = daoConfigMap.get(FetalMovementDetailDao.class).clone();
        fetalMovementDetailDaoConfig.initIdentityScope(identityScopeType);

        fetalMovementDao = new FetalMovementDao(fetalMovementDaoConfig, this);
        fetalMovementDetailDao = new FetalMovementDetailDao(fetalMovementDetailDaoConfig, this);

        registerDao(FetalMovement.class, fetalMovementDao);
        registerDao(FetalMovementDetail.class, fetalMovementDetailDao);
    }
    
    /**
     * After clearing, loads read fresh rows from the database instead of returning cached objects.
     */
    public void clear() {
        fetalMovementDaoConfig.getIdentityScope().clear();
        fetalMovementDetailDaoConfig.getIdentityScope().clear();
    }

    public FetalMovementDao getFetalMovementDao() {
        return fetalMovementDao;
    }

    public FetalMovementDetailDao getFetalMovementDetailDao() {
        return fetalMovementDetailDao;
    }

}
