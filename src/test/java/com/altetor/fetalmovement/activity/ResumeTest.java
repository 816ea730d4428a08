/*
 * Simulates a process killed during a recording. The session state kept through RecordPrefs stays
 * in place, AppTest.newProcess drops the singletons, and a new MainActivity uses the stored start
 * time to offer resuming, saving or nothing. leaveSession writes such a state directly, with a
 * start time relative to the wall clock.
 */
package com.altetor.fetalmovement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.data.FetalMovementDaoExtend;
import com.altetor.fetalmovement.data.model.FetalMovement;
import com.altetor.fetalmovement.util.RecordPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ResumeTest extends AppTest {

    private static RecordPrefs prefs() {
        // After newProcess has nulled the instance, this call creates it again.
        return RecordPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A session left behind by a killed process: started minutesAgo on the wall clock. */
    private static long leaveSession(long minutesAgo, long seconds) {
        // A negative minutesAgo puts the start in the future.
        long start = System.currentTimeMillis() - minutesAgo * 60000;
        prefs().setLastStartTime(start);
        prefs().setLastTotalSeconds(seconds);
        prefs().setLastTotalMovement(3);
        prefs().setLastValidMovement(2);
        // Movements at 60, 200 and 400 s: 200 is only 140 s after the valid one at 60 and is
        // invalid, while 400 is 340 s after it and is valid, which gives the stored 2 valid out of
        // 3.
        prefs().setLastSequence("[{\"seq\":0,\"seconds\":60,\"isValid\":true},"
                + "{\"seq\":1,\"seconds\":200,\"isValid\":false},{\"seq\":2,\"seconds\":400,\"isValid\":true}]");
        return start;
    }

    @Test
    public void unfinishedSessionResumesOrIsDropped() throws Exception {
        MainActivity main = launchMain();
        tapCentre(main);
        idleUntil(main, "59:59");
        tapCentre(main);
        idleUntil(main, "58:00");
        // Pausing stores the running session: at 58:00, 120 s have elapsed with one movement.
        controller.pause();
        assertEquals(120, prefs().getLastTotalSeconds());
        assertEquals(1, prefs().getLastTotalMovement());

        // The process dies; three minutes after the start it comes back.
        prefs().setLastStartTime(System.currentTimeMillis() - 180000);
        // The old activity is left as it is; only the static state is dropped, as a killed process
        // would lose it.
        newProcess();
        main = launchMain();
        // A start 180 s ago, still inside the hour, gives the unfinished-session prompt, and the
        // positive button resumes.
        press(dialogWith(main, R.string.killed_have_unfinished), R.id.positiveButton);
        // The timer is rebuilt from the wall clock, 3600 - 180 = 3420 s or 57:00, not from the 120
        // s stored at pause.
        assertEquals("57:00", text(main, R.id.textview_timer));
        assertEquals("1", text(main, R.id.textview_valid_counter));
        assertEquals(1, dots(main));
        // The 999 ms tolerance absorbs the time between setting the start and the relaunch.
        assertEquals(180000f, main.progressView.getCurrentCount(), 999f);
        tapCentre(main);
        assertEquals("2", text(main, R.id.textview_real_counter));
        // The real count goes on from the restored 1; this tap is under 300 s after the restored
        // valid movement, so the valid count stays at 1.
        assertEquals("1", text(main, R.id.textview_valid_counter));
        idleUntil(main, "56:59");

        controller.pause();
        newProcess();
        main = launchMain();
        // Declining drops the session: the idle screen returns, the stored start is cleared to 0
        // and nothing is saved.
        press(dialogWith(main, R.string.killed_have_unfinished), R.id.negativeButton);
        assertEquals("开始", text(main, R.id.progress_center_text));
        assertEquals(0, prefs().getLastStartTime());
        assertTrue(FetalMovementDaoExtend.getAllFetalMovement(main).isEmpty());
    }

    @Test
    public void expiredSessionIsSavedWithItsStoredLengthOrDropped() throws Exception {
        // A start 90 minutes ago is past the hour, so the prompt offers to save the stored
        // session.
        long start = leaveSession(90, 2400);
        MainActivity main = launchMain();
        press(dialogWith(main, R.string.killed_have_unsaved), R.id.positiveButton);
        List<FetalMovement> saved = FetalMovementDaoExtend.getAllFetalMovement(main);
        assertEquals(1, saved.size());
        assertEquals(start, (long) saved.get(0).getStartTime());
        // The stored 2400 s is saved rather than the 90 minutes elapsed on the wall clock.
        assertEquals(2400L, (long) saved.get(0).getTotalSencond());
        assertEquals(2, (int) saved.get(0).getTotalValidNum());
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        assertEquals(hm.format(new Date(start)) + " - " + hm.format(new Date(start + 2400000)),
                text(main, R.id.textview_start_time));
        // The timer shows the 3600 - 2400 = 1200 s left, that is 20:00.
        assertEquals("20:00", text(main, R.id.textview_timer));
        assertEquals("本次记录已提前结束，结果已保存。", text(main, R.id.textview_end_note));
        assertEquals("重新开始", text(main, R.id.progress_center_text));
        assertEquals(0, prefs().getLastStartTime());

        // A second expired session is declined; the single record from the first one remains.
        leaveSession(120, 3000);
        newProcess();
        main = launchMain();
        press(dialogWith(main, R.string.killed_have_unsaved), R.id.negativeButton);
        assertEquals(0, prefs().getLastStartTime());
        assertEquals(1, FetalMovementDaoExtend.getAllFetalMovement(main).size());
    }

    @Test
    public void noPromptForStoredShortOrFutureSessions() {
        // A record with the same start time is already stored, so this launch must not prompt.
        long start = leaveSession(90, 2400);
        FetalMovementDaoExtend.addFetalMovementData(RuntimeEnvironment.getApplication(),
                new FetalMovement(null, start, 2400L, 3, 2, "2020-01-01 00:00:00"));
        launchMain();
        // 1799 s is one second under 30 minutes, too short to be offered.
        leaveSession(90, 1799);
        launchMain();
        // A start 10 minutes in the future gets no prompt.
        leaveSession(-10, 2400);
        launchMain();
        // None of the three launches showed any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
