package com.altetor.fetalmovement.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the schema: knows both tables and hands their configs to new sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Above 1, since FetalDbOpenHelper.onUpgrade adds the tables that an older database lacks.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates both tables in the given database. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        FetalMovementDao.createTable(db, ifNotExists);
        FetalMovementDetailDao.createTable(db, ifNotExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FetalMovementDao.class);
        registerDaoClass(FetalMovementDetailDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
