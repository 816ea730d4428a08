package com.altetor.fetalmovement.activity;

import static org.junit.Assert.assertEquals;

import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.data.FetalMovementDaoExtend;
import com.altetor.fetalmovement.data.model.FetalMovement;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * Runs only in the pom's week-at-new-year execution, whose clock libfaketime sets to Sunday
 * 3 January 2027: the week strip must run from Monday 28 December 2026 to that Sunday.
 */
public class WeekAtNewYearTest extends AppTest {

    @Test
    public void sundayShowsItsOwnWeekAcrossNewYear() {
        assertEquals("2027-01-03", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        MainActivity main = launchMain();
        FetalMovementDaoExtend.addFetalMovementData(main, new FetalMovement(null, 1L, 3600L, 1, 1, "2026-12-28 09:00:00"));
        FetalMovementDaoExtend.addFetalMovementData(main, new FetalMovement(null, 2L, 3600L, 1, 1, "2027-01-03 09:00:00"));
        controller.pause().stop().destroy();

        main = launchMain();
        String[] shown = {"", "29", "30", "31", "1", "2", ""};
        for (int i = 0; i < 7; i++) {
            assertEquals(shown[i], text(main, WEEK_DAYS[i]));
        }
    }
}
