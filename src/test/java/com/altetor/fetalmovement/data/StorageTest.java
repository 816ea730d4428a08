/*
 * Exercises the DAO helpers against the real SQLite file. save writes a movement row and a detail
 * row that share a start time. The first test checks that a repeated start time is stored once,
 * that day queries find only their day and that the full list comes back in ascending start time.
 * The second builds a version-1 database by hand to test the upgrade.
 */
package com.altetor.fetalmovement.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.altetor.fetalmovement.activity.AppTest;
import com.altetor.fetalmovement.data.model.FetalMovement;
import com.altetor.fetalmovement.data.model.FetalMovementDetail;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StorageTest extends AppTest {

    /**
     * Initialised for each test instance, after Robolectric has created the application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void save(long start, String day) {
        FetalMovementDaoExtend.addFetalMovementData(app, new FetalMovement(null, start, 1800L, 4, 2, day));
        FetalMovementDetailDaoExtend.addFetalMovementDetailData(app, new FetalMovementDetail(null, start, "[]"));
    }

    @Test
    public void recordsAreStoredOncePerStartTimeAndQueried() {
        save(3000L, "2026-05-02 08:00:00");
        save(1000L, "2026-05-01 23:59:59");
        // The second save of start 1000 adds no row to either table, as the counts of 3 below
        // show.
        save(1000L, "2026-05-01 23:59:59");
        save(2000L, "2026-05-02 07:00:00");

        SQLiteDatabase db = DaoFactory.getFetalMovementDao(app).getDatabase();
        // The DAO's database is the file named DB_NAME under the app's database directory.
        assertEquals(app.getDatabasePath(DaoFactory.DB_NAME).getPath(), db.getPath());
        assertEquals(3, DatabaseUtils.queryNumEntries(db, FetalMovementDao.TABLENAME));
        assertEquals(3, DatabaseUtils.queryNumEntries(db, FetalMovementDetailDao.TABLENAME));

        // Every day query here ends with a space after the date; the 2 May query finds both the
        // 07:00 and the 08:00 record.
        List<FetalMovement> day = FetalMovementDaoExtend.getMovementByDay(app, "2026-05-02 ");
        assertEquals(2, day.size());
        assertEquals(1, FetalMovementDaoExtend.getMovementByDay(app, "2026-05-01 ").size());
        // A day with no records gives an empty list.
        assertTrue(FetalMovementDaoExtend.getMovementByDay(app, "2026-05-03 ").isEmpty());

        List<FetalMovement> all = FetalMovementDaoExtend.getAllFetalMovement(app);
        assertEquals(1000L, (long) all.get(0).getStartTime());
        assertEquals(2000L, (long) all.get(1).getStartTime());
        // The rows were saved in the order 3000, 1000, 2000 but come back in ascending start time.
        assertEquals(3000L, (long) all.get(2).getStartTime());
        assertTrue(FetalMovementDaoExtend.isFetalMovementStored(app, 2000L));
        // Only an exact start time counts as stored.
        assertFalse(FetalMovementDaoExtend.isFetalMovementStored(app, 2001L));
    }

    @Test
    public void upgradeKeepsRecordsAndAddsMissingTable() {
        // The file is opened directly, before DaoFactory touches it in this test, so it holds only
        // the old table.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DaoFactory.DB_NAME), null);
        FetalMovementDao.createTable(old, false);
        // Columns left out of the insert take their defaults.
        old.execSQL("INSERT INTO FETAL_MOVEMENT (START_TIME, TOTAL_SENCOND, STR_DAY) VALUES (?, ?, ?)",
                new Object[] {5000L, 2400L, "2025-01-01 10:00:00"});
        // Version 1, below SCHEMA_VERSION 2, makes the upgrade run on the next open through the
        // helper.
        old.setVersion(1);
        old.close();

        // This save opens the database through DaoFactory and so triggers the upgrade.
        save(6000L, "2026-01-01 10:00:00");
        List<FetalMovement> all = FetalMovementDaoExtend.getAllFetalMovement(app);
        assertEquals(2, all.size());
        // The old row, start 5000, sorts first and keeps its 2400 seconds.
        assertEquals(2400L, (long) all.get(0).getTotalSencond());
        SQLiteDatabase db = DaoFactory.getFetalMovementDao(app).getDatabase();
        // The detail table exists after the upgrade and holds only the new row.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, FetalMovementDetailDao.TABLENAME));
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
    }
}
