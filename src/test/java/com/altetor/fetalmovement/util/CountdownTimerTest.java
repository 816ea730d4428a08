/*
 * Robolectric tests for a 2500 ms timer with 1000 ms ticks, moved forward on the main looper's
 * virtual clock; each tick is logged as remaining@percentage and each finish as "finish", and the
 * tests assert the order of these events.
 */
package com.altetor.fetalmovement.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    private final List<String> events = new ArrayList<>();

    private final CountdownTimer timer = new CountdownTimer(2500, 1000) {
        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void onTick(long millisUntilFinished, int percentage) {
            events.add(millisUntilFinished + "@" + percentage);
        }
    };

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void lastPartialIntervalFinishesWithoutTick() {
        timer.start();
        // At 2400 ms only the first tick has fired, and the last 500 ms ends in a finish with no
        // second tick.
        idle(2400);
        assertEquals(List.of("1500@40"), events);
        idle(100);
        assertEquals(List.of("1500@40", "finish"), events);
    }

    @Test
    public void cancelKeepsRemainingTimeForNextStart() {
        timer.start();
        idle(1000);
        timer.cancel();
        // Idling 5000 ms after the cancel shows that nothing more fires.
        idle(5000);
        assertEquals(List.of("1500@40"), events);
        timer.start();
        // After the restart, the finish arrives only at 1500 ms (1400 + 100), the time that was
        // left at the cancel, and no new tick comes first.
        idle(1400);
        assertEquals(List.of("1500@40"), events);
        idle(100);
        assertEquals(List.of("1500@40", "finish"), events);
    }
}
