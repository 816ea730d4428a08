/*
 * Maps FetalMovementDetail objects (a start time plus a sequence string) to rows of a three-column
 * table. Like the summary DAO, it has create and drop SQL, statement binding, cursor reading and
 * key handling. All of these rely on one column order: id, start time, sequence.
 */
package com.altetor.fetalmovement.data;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.altetor.fetalmovement.data.model.FetalMovementDetail;

/** 
 * DAO for table "FETAL_MOVEMENT_DETAIL".
*/
public class FetalMovementDetailDao extends AbstractDao<FetalMovementDetail, Long> {

    public static final String TABLENAME = "FETAL_MOVEMENT_DETAIL";

    /**
     * Properties of entity FetalMovementDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        /**
         * Ordinals 0 to 2 give each column's cursor position; StartTime is the column the helper
         * class searches by.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, Long.class, "StartTime", false, "START_TIME");
        public final static Property Sequence = new Property(2, String.class, "Sequence", false, "SEQUENCE");
    }


    public FetalMovementDetailDao(DaoConfig config) {
        super(config);
    }
    
    public FetalMovementDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the positions used in
        // bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'FETAL_MOVEMENT_DETAIL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'START_TIME' INTEGER," + // 1: StartTime
                "'SEQUENCE' TEXT);"); // 2: Sequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FETAL_MOVEMENT_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FetalMovementDetail entity) {
        // Clearing first means a null sequence or start time is stored as SQL NULL instead of a
        // value left from the previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Without an id, SQLite picks the row id itself because _id is an INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindLong(2, StartTime);
        }
 
        String Sequence = entity.getSequence();
        if (Sequence != null) {
            // Parameter indexes start at 1, so the sequence at ordinal 2 binds to position 3.
            stmt.bindString(3, Sequence);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FetalMovementDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public FetalMovementDetail readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in the cursor; with offset 0 the
        // sequence comes from column 2.
        FetalMovementDetail entity = new FetalMovementDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // StartTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Sequence
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FetalMovementDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSequence(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FetalMovementDetail entity, long rowId) {
        // Stores the assigned row id on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL at that offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
}
