package app.core.base.util.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month grids for calendar views, weeks starting on Sunday.
 */
public final class CalendarUtil {
    private CalendarUtil() {
    }

    /** The cells of a month (month 0-based): blanks up to the 1st's weekday, then each day. */
    public static List<DayInfo> getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        List<DayInfo> days = new ArrayList<>();
        for (int blank = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY; blank > 0; blank--) {
            days.add(new DayInfo(year, month, 0));
        }
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= count; day++) {
            days.add(new DayInfo(year, month, day));
        }
        return days;
    }
}
