package app.core.base.util.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * One cell of a month grid: a day of the month, or 0 for a blank cell before the 1st; selected marks it.
 */
public class DayInfo {
    public final int year;
    public final int month;
    public final int day;
    public boolean selected;

    public DayInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day's start; a blank cell stands for the month's first day. */
    public Date toDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, Math.max(day, 1));
        return calendar.getTime();
    }
}
