/*
 * Pages a MonthCalendarView back one month and forward again, capturing the start and end dates
 * that its callback reports. day() builds a midnight Date for a given day of a month, so it
 * compares equal to those bounds. The test also checks the month label, the day count, the leading
 * blank cells of the grid, and that the forward arrow shows only when the view is on an earlier
 * month.
 */
package com.yy.eco.ui.movement.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

import app.base.ui.BaseApplication;
import app.core.base.util.calendar.DayInfo;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MonthCalendarViewTest {

    private static Date day(Calendar month, int day) {
        // clear() resets every field, including the time of day and milliseconds, so the built
        // Date lands at midnight instead of carrying the current time.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day);
        return c.getTime();
    }

    @Test
    public void thePageArrowsStepThroughMonthsAndReportEachMonthsFirstAndLastDay() {
        MonthCalendarView view = new MonthCalendarView(BaseApplication.getAppContext());
        Date[] range = new Date[2];
        view.withCallback((start, end) -> {
            range[0] = start;
            range[1] = end;
            // The callback is a Kotlin function type returning Unit, hence the explicit
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // The current month has no later month to go to.
        assertEquals(View.INVISIBLE, view.getViewBinding().imagePageForward.getVisibility());

        view.getViewBinding().imagePageBack.performClick();
        Calendar previous = Calendar.getInstance();
        previous.set(Calendar.DAY_OF_MONTH, 1);
        previous.add(Calendar.MONTH, -1);
        assertEquals(day(previous, 1), range[0]);
        assertEquals(day(previous, previous.getActualMaximum(Calendar.DAY_OF_MONTH)), range[1]);
        // Calendar.MONTH is zero-based, hence the + 1 in the label between 年 and 月.
        assertEquals(previous.get(Calendar.YEAR) + "年" + (previous.get(Calendar.MONTH) + 1) + "月",
                view.getViewBinding().textMonth.getText().toString());
        assertEquals(previous.getActualMaximum(Calendar.DAY_OF_MONTH), view.getCurMonthDayCount());
        // The grid starts with a blank cell for each weekday before the 1st (weeks start on Sunday).
        int blanks = 0;
        // Cells with day 0 are the blanks; every other cell carries a day number.
        for (DayInfo cell : view.getCurMonthDays()) {
            blanks += cell.day == 0 ? 1 : 0;
        }
        // With Sunday first, the blank count is the weekday of the 1st minus Calendar.SUNDAY: a
        // month starting on a Wednesday (4) has 3 blanks.
        assertEquals(previous.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, blanks);
        assertEquals(View.VISIBLE, view.getViewBinding().imagePageForward.getVisibility());

        view.getViewBinding().imagePageForward.performClick();
        Calendar current = Calendar.getInstance();
        assertEquals(day(current, 1), range[0]);
        assertEquals(day(current, current.getActualMaximum(Calendar.DAY_OF_MONTH)), range[1]);
        assertEquals(View.INVISIBLE, view.getViewBinding().imagePageForward.getVisibility());
    }
}
