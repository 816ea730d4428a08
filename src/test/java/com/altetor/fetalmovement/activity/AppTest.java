/*
 * Base class for the app's Robolectric tests. newProcess nulls the two static singletons by
 * reflection before each test, and the static helpers read views, advance the main looper and
 * press controls. launchMain keeps its controller so that subclasses can later pause or destroy
 * that same MainActivity. Tests that simulate a restart call newProcess themselves and then launch
 * again.
 */
package com.altetor.fetalmovement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.data.DaoFactory;
import com.altetor.fetalmovement.data.DaoSession;
import com.altetor.fetalmovement.util.RecordPrefs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric with its real layouts, database and preferences. The process-wide
 * instances of DaoFactory and RecordPrefs are dropped before each test, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The week strip's day labels, Monday to Sunday. */
    static final int[] WEEK_DAYS = {R.id.week_record_day1, R.id.week_record_day2, R.id.week_record_day3,
            R.id.week_record_day4, R.id.week_record_day5, R.id.week_record_day6, R.id.week_record_day7};

    /**
     * Set by launchMain; it refers to the most recently launched MainActivity and is null until
     * the first launch.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void newProcess() throws Exception {
        // The session's database is closed before the field is dropped, so no open handle on the
        // file outlives the reference.
        DaoSession session = (DaoSession) clearStatic(DaoFactory.class, "daoSession");
        // The field is null when nothing in the process has opened a session yet, for example
        // before the first test.
        if (session != null) {
            session.getDatabase().close();
        }
        clearStatic(RecordPrefs.class, "instance");
    }

    /**
     * Returns the field's old value and leaves it null; getDeclaredField throws
     * NoSuchFieldException if the field is renamed, which breaks every test.
     */
    private static Object clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    MainActivity launchMain() {
        // setup drives create, start, postCreate, resume and visible, so the layout is ready when
        // this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    static void idle(Duration duration) {
        // idleFor moves the looper clock forward and runs every task that falls due within that
        // span, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets the countdown run until it shows the given remaining time. */
    static void idleUntil(Activity activity, String remaining) {
        // Polls in steps of 250 ms, at most 20000 of them, which is 5,000,000 ms or about 83
        // simulated minutes and enough for the hour countdown. The quarter-second step cannot skip
        // a display that lasts one second.
        for (int step = 0; step < 20000 && !remaining.equals(text(activity, R.id.textview_timer)); step++) {
            idle(Duration.ofMillis(250));
        }
        // If the target text never appeared, this assertion reports the last text shown.
        assertEquals(remaining, text(activity, R.id.textview_timer));
    }

    static int dots(MainActivity main) throws Exception {
        // The progress view's private list "points" is read by reflection, and its size is
        // returned.
        Field points = main.progressView.getClass().getDeclaredField("points");
        points.setAccessible(true);
        return ((List<?>) points.get(main.progressView)).size();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void tapCentre(Activity activity) {
        // performClick runs the listener synchronously, so the screen has already changed when the
        // call returns.
        activity.findViewById(R.id.progress_center_bt).performClick();
    }

    /** The dialog on screen, after checking that it shows the given message. */
    static Dialog dialogWith(Activity activity, int message) {
        // getLatestDialog returns the last dialog shown by any activity; the assertion fails once
        // that dialog has been dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView shown = dialog.findViewById(R.id.message);
        // The message is compared with the resource string, so the check follows whichever
        // resources are active.
        assertEquals(activity.getString(message), shown.getText().toString());
        return dialog;
    }

    static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idling runs the tasks that the click handler posted before the test inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
