package com.altetor.fetalmovement.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.altetor.fetalmovement.R;
import com.altetor.fetalmovement.data.FetalMovementDaoExtend;
import com.altetor.fetalmovement.data.model.FetalMovement;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Saves three records out of start-time order, opens the list from the main screen's record button
 * and checks each row's texts. Rows are expected to be sorted by start time, with the date header
 * shown only on the first row of each day.
 */
public class RecordListTest extends AppTest {

    private static void save(MainActivity main, int day, int hour, int minute, long seconds, int taps, int valid) {
        // GregorianCalendar counts months from zero, so month 2 is March; the day string repeats
        // the same day, hour and minute.
        long start = new GregorianCalendar(2026, 2, day, hour, minute).getTimeInMillis();
        FetalMovementDaoExtend.addFetalMovementData(main, new FetalMovement(null, start, seconds, taps, valid,
                String.format("2026-03-%02d %02d:%02d:00", day, hour, minute)));
    }

    @Test
    public void listShowsRecordsByStartTimeWithDayHeaders() {
        MainActivity main = launchMain();
        // 3600 s is 60 minutes, which gives 14:30 - 15:30.
        save(main, 1, 14, 30, 3600, 12, 4);
        // 1900 s is 31 min 40 s, shown as 31 minutes and ending at 08:46, not 08:47.
        save(main, 2, 8, 15, 1900, 3, 2);
        // 2399 s is 39 min 59 s, shown as 39 minutes ending at 09:39, so durations are truncated
        // rather than rounded.
        save(main, 1, 9, 0, 2399, 7, 5);

        main.findViewById(R.id.record_list_button).performClick();
        // The click only records the intent on the shadow; the list activity is then built from
        // that same intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordListActivity.class.getName(), next.getComponent().getClassName());
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class, next).setup().get();
        ListView rows = list.findViewById(R.id.record_listview);
        // Three distinct start times give three rows.
        assertEquals(3, rows.getAdapter().getCount());

        String[][] expected = {
            {"2026-03-01", "09:00 - 09:39", "39分钟", "7", "5"},
            {null, "14:30 - 15:30", "60分钟", "12", "4"},
            {"2026-03-02", "08:15 - 08:46", "31分钟", "3", "2"}};
        for (int i = 0; i < 3; i++) {
            // With a null convertView each row is inflated fresh, so one row's header visibility
            // cannot carry over to the next.
            View row = rows.getAdapter().getView(i, null, rows);
            View header = row.findViewById(R.id.top_date_textview);
            // A null date means the row continues the previous row's day, so its header must be
            // GONE.
            assertEquals(expected[i][0] == null ? View.GONE : View.VISIBLE, header.getVisibility());
            if (expected[i][0] != null) {
                assertEquals(expected[i][0], text(row, R.id.top_date_textview));
            }
            assertEquals(expected[i][1], text(row, R.id.item_start_end_time));
            assertEquals(expected[i][2], text(row, R.id.item_total_time));
            assertEquals(expected[i][3], text(row, R.id.item_click_num));
            assertEquals(expected[i][4], text(row, R.id.item_valid_num));
        }
    }
}
