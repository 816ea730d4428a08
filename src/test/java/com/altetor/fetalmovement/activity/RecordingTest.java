/*
 * Drives a recording on MainActivity through centre taps, the volume-up key, the stop button and
 * its dialogs, advancing the simulated clock with idleUntil. The checks cover the countdown text,
 * the progress view's count in elapsed milliseconds, the real and valid counters, saved records,
 * the week strip and the lines logged under the statistics tag. The worked times show that a
 * movement counts as valid only when at least 300 s have passed since the last valid one.
 */
package com.altetor.fetalmovement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.data.FetalMovementDaoExtend;
import com.altetor.fetalmovement.data.model.FetalMovement;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RecordingTest extends AppTest {

    /**
     * Reads records back through the same query that the record list uses.
     */
    private static List<FetalMovement> saved(MainActivity main) {
        return FetalMovementDaoExtend.getAllFetalMovement(main);
    }

    /**
     * A day with a record shows an empty label, as StartTest checks, so counting empty labels
     * counts the marked days.
     */
    private static int markedDays(MainActivity main) {
        int marked = 0;
        for (int id : WEEK_DAYS) {
            marked += text(main, id).isEmpty() ? 1 : 0;
        }
        return marked;
    }

    /**
     * ShadowLog keeps the log lines written during the test; any message that contains the event
     * name matches.
     */
    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("StatService").stream().anyMatch(log -> log.msg.contains(event));
    }

    @Test
    public void centreTapStartsOneHourCountdown() {
        MainActivity main = launchMain();
        tapCentre(main);
        assertEquals("正在记录胎动", text(main, R.id.textview_title));
        assertEquals("动一下", text(main, R.id.progress_center_text));
        assertEquals("60:00", text(main, R.id.textview_timer));
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_stop).getVisibility());
        Date now = new Date();
        // The time is local, with the hour unpadded and the minutes padded to two digits, for
        // example 9:05.
        assertEquals(String.format("开始时间 %d:%02d", now.getHours(), now.getMinutes()), text(main, R.id.textview_start_time));
        assertEquals(0f, main.progressView.getCurrentCount(), 0f);

        idleUntil(main, "59:59");
        // One second into the run the count is 1000, so the progress view counts elapsed
        // milliseconds.
        assertEquals(1000f, main.progressView.getCurrentCount(), 0f);
        idleUntil(main, "55:07");
        // 55:07 left means 3600 - 3307 = 293 s have passed, hence 293000.
        assertEquals(293000f, main.progressView.getCurrentCount(), 0f);
    }

    @Test
    public void movementCountsValidOnlyFiveMinutesAfterLastValid() throws Exception {
        MainActivity main = launchMain();
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Before any session, volume-up is consumed (the method returns true) but counts nothing,
        // so the counter stays "--".
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
        assertEquals("--", text(main, R.id.textview_real_counter));

        tapCentre(main);
        idleUntil(main, "59:59");
        // The first movement of a session is valid, so both counters show 1 and the list holds one
        // point.
        tapCentre(main);
        assertEquals("1", text(main, R.id.textview_real_counter));
        assertEquals("1", text(main, R.id.textview_valid_counter));
        assertEquals(1, dots(main));
        assertTrue(((AnimationDrawable) ((ImageView) main.findViewById(R.id.progress_foot_image))
                .getDrawable()).isRunning());

        idleUntil(main, "55:00");
        // 55:00 is 3599 - 3300 = 299 s after the valid tap at 59:59, one second short, so the tap
        // counts only as a real movement.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
        assertEquals("2", text(main, R.id.textview_real_counter));
        assertEquals("1", text(main, R.id.textview_valid_counter));
        idleUntil(main, "54:59");
        // 54:59 is exactly 300 s after 59:59, so the boundary is inclusive and this tap is valid.
        tapCentre(main);
        assertEquals("3", text(main, R.id.textview_real_counter));
        assertEquals("2", text(main, R.id.textview_valid_counter));
        // Only valid movements add a point; the invalid tap at 55:00 added none.
        assertEquals(2, dots(main));
        idleUntil(main, "50:00");
        // 50:00 is 299 s after the valid tap at 54:59, so the wait is measured from the last valid
        // movement, not from the last tap.
        tapCentre(main);
        assertEquals("4", text(main, R.id.textview_real_counter));
        assertEquals("2", text(main, R.id.textview_valid_counter));
        assertTrue(logged("movement_click"));
    }

    @Test
    public void hourEndSavesRecordAndShowsEndedScreen() {
        MainActivity main = launchMain();
        tapCentre(main);
        idleUntil(main, "59:59");
        tapCentre(main);
        idleUntil(main, "00:00");
        assertEquals("重新开始", text(main, R.id.progress_center_text));
        assertEquals("1小时计时已完成，结果已保存。", text(main, R.id.textview_end_note));
        assertEquals(View.GONE, main.findViewById(R.id.button_stop).getVisibility());

        FetalMovement record = saved(main).get(0);
        // A run that reaches 00:00 stores the full 3600 seconds.
        assertEquals(3600L, (long) record.getTotalSencond());
        assertEquals(1, (int) record.getTotalNum());
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // After the run the start-time line shows a range from the start to the start plus
        // 3,600,000 ms.
        assertEquals(hm.format(new Date(record.getStartTime())) + " - "
                + hm.format(new Date(record.getStartTime() + 3600000)), text(main, R.id.textview_start_time));
        // The new record marks exactly one day, today, in the week strip.
        assertEquals(1, markedDays(main));
        assertTrue(logged("complete_60minutes"));

        // Tapping after the end starts a new hour, with the counters reset to 0 rather than "--".
        tapCentre(main);
        assertEquals("60:00", text(main, R.id.textview_timer));
        assertEquals("0", text(main, R.id.textview_real_counter));
    }

    @Test
    public void stopAtThirtyMinutesDiscardsOrCancels() {
        MainActivity main = launchMain();
        tapCentre(main);
        // At 30:00 exactly 1800 s have passed, yet the before-30-minutes message appears.
        idleUntil(main, "30:00");

        main.findViewById(R.id.button_stop).performClick();
        Dialog dialog = dialogWith(main, R.string.before_30minutes_stop_note);
        // Cancelling leaves the recording running, so the centre still shows the tap label.
        press(dialog, R.id.negativeButton);
        assertFalse(dialog.isShowing());
        assertEquals("动一下", text(main, R.id.progress_center_text));

        main.findViewById(R.id.button_stop).performClick();
        // Confirming discards the session and returns to the idle screen with "--" counters.
        press(dialogWith(main, R.string.before_30minutes_stop_note), R.id.positiveButton);
        assertEquals("开始", text(main, R.id.progress_center_text));
        assertEquals("--", text(main, R.id.textview_real_counter));
        // Three seconds later the timer still reads 30:00, so the countdown stopped at the moment
        // the session was discarded.
        idle(Duration.ofSeconds(3));
        assertEquals("30:00", text(main, R.id.textview_timer));
        assertTrue(saved(main).isEmpty());
    }

    @Test
    public void stopAfterThirtyMinutesSavesOrCancels() {
        MainActivity main = launchMain();
        tapCentre(main);
        // 28:59 left is 1861 s elapsed, past 1800, so this stop gets the after-30-minutes message.
        idleUntil(main, "28:59");
        tapCentre(main);

        main.findViewById(R.id.button_stop).performClick();
        press(dialogWith(main, R.string.after_30minutes_stop_note), R.id.negativeButton);
        // Cancelling keeps the countdown running, and it reaches 28:58.
        idleUntil(main, "28:58");
        assertTrue(saved(main).isEmpty());

        main.findViewById(R.id.button_stop).performClick();
        press(dialogWith(main, R.string.after_30minutes_stop_note), R.id.positiveButton);
        // Stopping at 28:58 saves 3600 - 1738 = 1862 s, the total checked below.
        idle(Duration.ofSeconds(3));
        assertEquals("28:58", text(main, R.id.textview_timer));
        assertEquals("重新开始", text(main, R.id.progress_center_text));
        assertEquals("本次记录已提前结束，结果已保存。", text(main, R.id.textview_end_note));
        FetalMovement record = saved(main).get(0);
        assertEquals(1862L, (long) record.getTotalSencond());
        assertEquals(1, (int) record.getTotalValidNum());
        assertTrue(logged("stop_click"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = launchMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back returns false, yet a confirmation dialog is shown.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Dialog dialog = dialogWith(main, R.string.sure_to_exit);
        press(dialog, R.id.negativeButton);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The guard makes System.exit throw instead of stopping the JVM; the empty checkPermission
        // lets the guard be installed and lets every other check pass.
        SecurityManager exitGuard = new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status is put into the message so that the exit code can be checked.
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitGuard);
        try {
            press(dialogWith(main, R.string.sure_to_exit), R.id.positiveButton);
            // Reached only if the positive button returned without calling System.exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The guard is removed so that later tests run without it.
            System.setSecurityManager(null);
        }
        // The activity was already finishing when the exit call threw, so finish was called before
        // exit.
        assertTrue(main.isFinishing());
    }

    @Test
    public void statisticsAndUpdateCheckAreCalled() {
        launchMain();
        controller.pause();
        List<String> logged = ShadowLog.getLogsForTag("StatService").stream().map(log -> log.msg)
                .collect(java.util.stream.Collectors.toList());
        // A plain launch and pause log exactly these two statistics lines, in this order.
        assertEquals(List.of("resume MainActivity", "pause MainActivity"), logged);
        // The first line from the update check reports no update and a check that is not limited
        // to wifi.
        assertEquals("no update found (only on wifi: false)",
                ShadowLog.getLogsForTag("BmobUpdateAgent").get(0).msg);
    }
}
