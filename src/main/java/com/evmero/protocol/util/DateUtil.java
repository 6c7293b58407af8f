package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.TimeData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the protocol keys them: "yyyy-MM-dd" and "yyyy-MM-dd HH:mm[:ss]". */
public final class DateUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        String[] patterns = {DATE_TIME, "yyyy-MM-dd HH:mm", DATE};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
                f.setLenient(false);
                return f.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static String getDateByOffset(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return format(c.getTime(), DATE);
    }

    public static String getTodayDate() {
        return getDateByOffset(0);
    }

    public static String getYesterdayDate() {
        return getDateByOffset(-1);
    }

    public static String getBeforeYesterdayDate() {
        return getDateByOffset(-2);
    }

    public static String getCurrentDateTime() {
        return format(new Date(), DATE_TIME);
    }

    /** "2024-03-05" (a time part may follow) as year, month and day. */
    public static TimeData parseTimeData(String date) {
        Date d = parse(date);
        if (d == null) {
            return new TimeData();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return new TimeData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /** True for a real calendar date in one of the protocol's formats. */
    public static boolean isValidDate(String date) {
        return parse(date) != null;
    }

    /** True for a real calendar date. */
    public static boolean isValidDate(TimeData date) {
        return date != null && isValidDate(date.getDateForDb());
    }

    /** Whole days from start to end (end later gives a positive number); 0 if either is not a date. */
    public static int getDateDiff(String start, String end) {
        Date a = parse(start);
        Date b = parse(end);
        if (a == null || b == null) {
            return 0;
        }
        long days = Math.round((startOfDay(b) - startOfDay(a)) / 86400000.0);
        return (int) days;
    }

    /** Minutes from start to end; 0 if either is not a date. */
    public static int getDateTimeDiff(String start, String end) {
        Date a = parse(start);
        Date b = parse(end);
        if (a == null || b == null) {
            return 0;
        }
        return (int) ((b.getTime() - a.getTime()) / 60000L);
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
