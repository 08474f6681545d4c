package app.dialog.picker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Days of the health screens: a day is written yyyy-MM-dd (as the backend takes and returns it), shown as
 * MM月dd日; a week runs Monday to Sunday and is written "start,end".
 */
public final class DateUtils {
    private static final String DAY = "yyyy-MM-dd";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    public static String getNowDate() {
        return format(new Date());
    }

    /** The day a yyyy-MM-dd text names, or null when it names none. */
    public static Date parseDate(String day) {
        try {
            return day == null ? null : new SimpleDateFormat(DAY, Locale.getDefault()).parse(day);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date stringToDate(String day) {
        return parseDate(day);
    }

    public static Date parseSelectedDate(String day) {
        return parseDate(day);
    }

    public static Date toDate(String day) {
        return parseDate(day);
    }

    /** As shown on screen, e.g. 03月05日. */
    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date);
    }

    public static String formatMonthDay(Date date) {
        return formatDate(date);
    }

    /** Whole days from one day to a later one. */
    public static long daysBetween(Date from, Date to) {
        return Math.round((startOfDay(to).getTimeInMillis() - startOfDay(from).getTimeInMillis()) / (double) DAY_MS);
    }

    public static String getYesterday(Date date) {
        return addDays(date, -1);
    }

    public static String getTomorrow(Date date) {
        return addDays(date, 1);
    }

    public static String currentWeekRange(Date date) {
        Calendar monday = startOfDay(date);
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (monday.getTime().after(date)) {
            monday.add(Calendar.DAY_OF_YEAR, -7);
        }
        Date start = monday.getTime();
        monday.add(Calendar.DAY_OF_YEAR, 6);
        return format(start) + "," + format(monday.getTime());
    }

    public static String previousWeekRange(Date date) {
        return currentWeekRange(new Date(date.getTime() - 7 * DAY_MS));
    }

    /** The week after the one of date, or null when that week has not begun yet. */
    public static String nextWeekRange(Date date) {
        String next = currentWeekRange(new Date(date.getTime() + 7 * DAY_MS));
        return parseDate(next.substring(0, DAY.length())).after(new Date()) ? null : next;
    }

    public static String getCurrentWeekRange(Date date) {
        return currentWeekRange(date);
    }

    public static String getLastWeekRange(Date date) {
        return previousWeekRange(date);
    }

    public static String getNextWeekRange(Date date) {
        return nextWeekRange(date);
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DAY, Locale.getDefault()).format(date);
    }

    private static String addDays(Date date, int days) {
        Calendar calendar = startOfDay(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return format(calendar.getTime());
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
