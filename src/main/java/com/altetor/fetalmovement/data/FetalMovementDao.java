/*
 * Maps FetalMovement objects to rows of a six-column table. It creates and drops the table, binds
 * an entity's fields into insert and update statements, and rebuilds entities from cursor rows.
 * The column order is the same in Properties, the CREATE statement, bindValues and readEntity, so
 * a column added or moved must change in all four places. The id column is the row key and is
 * filled in after insert.
 */
package com.altetor.fetalmovement.data;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.altetor.fetalmovement.data.model.FetalMovement;

/** 
 * DAO for table "FETAL_MOVEMENT".
*/
public class FetalMovementDao extends AbstractDao<FetalMovement, Long> {

    public static final String TABLENAME = "FETAL_MOVEMENT";

    /**
     * Properties of entity FetalMovement.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        /**
         * The first argument is the column's position in a row, and bind positions are this plus
         * one. The last argument is the SQL column name used by queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, Long.class, "StartTime", false, "START_TIME");
        public final static Property TotalSencond = new Property(2, Long.class, "TotalSencond", false, "TOTAL_SENCOND");
        public final static Property TotalNum = new Property(3, Integer.class, "TotalNum", false, "TOTAL_NUM");
        public final static Property TotalValidNum = new Property(4, Integer.class, "TotalValidNum", false, "TOTAL_VALID_NUM");
        public final static Property StrDay = new Property(5, String.class, "StrDay", false, "STR_DAY");
    }


    public FetalMovementDao(DaoConfig config) {
        super(config);
    }
    
    public FetalMovementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FETAL_MOVEMENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'START_TIME' INTEGER," + // 1: StartTime
                "'TOTAL_SENCOND' INTEGER," + // 2: TotalSencond
                "'TOTAL_NUM' INTEGER," + // 3: TotalNum
                "'TOTAL_VALID_NUM' INTEGER," + // 4: TotalValidNum
                "'STR_DAY' TEXT);"); // 5: StrDay
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FETAL_MOVEMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FetalMovement entity) {
        // Bindings from a previous entity are cleared first, so a null field skipped below is
        // stored as SQL NULL rather than the old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the INTEGER PRIMARY KEY unbound, and SQLite then assigns the next row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long StartTime = entity.getStartTime();
        if (StartTime != null) {
            stmt.bindLong(2, StartTime);
        }
 
        Long TotalSencond = entity.getTotalSencond();
        if (TotalSencond != null) {
            stmt.bindLong(3, TotalSencond);
        }
 
        Integer TotalNum = entity.getTotalNum();
        if (TotalNum != null) {
            // Integer values are widened to long, since SQLite stores all integers the same way.
            stmt.bindLong(4, TotalNum);
        }
 
        Integer TotalValidNum = entity.getTotalValidNum();
        if (TotalValidNum != null) {
            stmt.bindLong(5, TotalValidNum);
        }
 
        String StrDay = entity.getStrDay();
        if (StrDay != null) {
            stmt.bindString(6, StrDay);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FetalMovement entity) {
        // A null entity gives a null key instead of throwing.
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
    public FetalMovement readEntity(Cursor cursor, int offset) {
        // Offset is the index of this entity's first column in the cursor, so with offset 3 the
        // StrDay value comes from column 8. Each isNull check turns SQL NULL into a Java null
        // rather than 0.
        FetalMovement entity = new FetalMovement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // StartTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // TotalSencond
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // TotalNum
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // TotalValidNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // StrDay
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FetalMovement entity, int offset) {
        // Overwrites every field of the existing object, setting a field to null where the row
        // holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTotalSencond(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTotalNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTotalValidNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStrDay(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FetalMovement entity, long rowId) {
        // Writes the new row id back into the entity so later updates and deletes by key find this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset; the result is null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
}
