/*
 * Checks the first two screens: the launcher intent names SplashActivity, which goes fullscreen,
 * starts MainActivity between 400 and 500 ms later and then finishes. The second test stores one
 * record for today and checks the idle main screen's texts and the week strip's marks from Monday
 * to Sunday.
 */
package com.altetor.fetalmovement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.application.MyApplication;
import com.altetor.fetalmovement.data.FetalMovementDaoExtend;
import com.altetor.fetalmovement.data.model.FetalMovement;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsSplashThenMainScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.altetor.fetalmovement");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The application's static context is set by the time the splash has been built.
        assertTrue(MyApplication.appContext != null);
        // The fullscreen bit must be set in the splash window's flags.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        idle(Duration.ofMillis(400));
        // Nothing has started at 400 ms, and after another 100 ms the main screen has been
        // started, so the delay lies between 400 and 500 ms.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so it does not stay beneath the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenAtRestMarksDaysWithRecords() {
        Calendar today = Calendar.getInstance();
        // The start is one millisecond before now and the day string is formatted from now, so the
        // record falls on today.
        FetalMovement saved = new FetalMovement(null, today.getTimeInMillis() - 1, 1800L, 3, 2,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(today.getTime()));
        FetalMovementDaoExtend.addFetalMovementData(RuntimeEnvironment.getApplication(), saved);

        MainActivity main = launchMain();
        assertEquals("胎动计数", text(main, R.id.textview_title));
        assertEquals("--", text(main, R.id.textview_valid_counter));
        assertEquals("--", text(main, R.id.textview_real_counter));
        assertEquals("开始", text(main, R.id.progress_center_text));
        assertEquals(View.GONE, main.findViewById(R.id.button_stop).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_time).getVisibility());

        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; adding 5 mod 7 maps Monday (2) to 0,
        // Saturday (7) to 5 and Sunday (1) to 6.
        int todayIndex = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        Calendar monday = (Calendar) today.clone();
        // Steps back to this week's Monday; Calendar.add carries the change across month and year
        // ends.
        monday.add(Calendar.DAY_OF_MONTH, -todayIndex);
        int[] marks = {R.id.week_record_bg_day1, R.id.week_record_bg_day2, R.id.week_record_bg_day3,
                R.id.week_record_bg_day4, R.id.week_record_bg_day5, R.id.week_record_bg_day6,
                R.id.week_record_bg_day7};
        for (int i = 0; i < 7; i++) {
            // The shadow reports the resource the drawable came from, so the images are compared
            // by id.
            int mark = shadowOf(((ImageView) main.findViewById(marks[i])).getDrawable()).getCreatedFromResId();
            if (i == todayIndex) {
                assertEquals(R.drawable.week_record_on, mark);
                // Today's slot is marked, and its day number is hidden.
                assertEquals("", text(main, WEEK_DAYS[i]));
            } else {
                assertEquals(R.drawable.week_record_null, mark);
                assertEquals(String.valueOf(monday.get(Calendar.DAY_OF_MONTH)), text(main, WEEK_DAYS[i]));
            }
            // Moves one day forward for each slot.
            monday.add(Calendar.DAY_OF_MONTH, 1);
        }
        assertFalse(main.isFinishing());
    }
}
