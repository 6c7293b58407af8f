package app.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	/**
	 * @param date   当前日期
	 * @param format 如：yyyy-MM-dd HH:mm:ss
	 * @time [当前日期转换成指定格式的字符串]
	 */
	public static String format2(Date date, String format) {
		// A null or empty pattern falls back to the default. A bad pattern or a null date returns
		// an empty string.
		if (format == null || format.length() == 0) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		String dateStr = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			dateStr = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}
	/**
	 * @time [字符转化成日期格式类]
	 */
	public static Date parse2(String dateStr, String dateFormat) {
		Date date = null;
		if (dateStr == null || dateStr.length() == 0) {
			return date;
		}
		// Unlike format2, a null dateFormat throws here, while an empty one uses the default.
		// Unparseable text returns null.
		if (dateFormat.length() == 0) {
			dateFormat = "yyyy-MM-dd HH:mm:ss";
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			date = sdf.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String formatTimestamp(long timestamp) {
		// Uses the default time zone and locale.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(timestamp);
	}


	/**
	 * These helpers read fields in the default time zone and locale.
	 */
	static public int year(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.YEAR);
	}

	static public int monthOfYear(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar.MONTH starts at 0, so this returns 1..12.
		return cal.get(Calendar.MONTH) + 1;
	}
	static public int dayOfMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.DAY_OF_MONTH);
	}
	static public int hourOfDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.HOUR_OF_DAY);
	}
	static public int minuteOfHour(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.MINUTE);
	}

	static public int secondOfMinute(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.SECOND);
	}

	/**
	 * Returns Sunday 0 through Saturday 6. setFirstDayOfWeek does not change DAY_OF_WEEK.
	 */
	static public int dayOfWeekSunday(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.setFirstDayOfWeek(Calendar.SUNDAY);
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * Returns Monday 0 through Sunday 6 in any locale: DAY_OF_WEEK does not follow the locale's
	 * first day, so the shift is always made (Sunday 1 → 0 → 7 → 6).
	 */
	static public int dayOfWeekMondayFirst(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		//get the supplied date
		int day = cal.get(Calendar.DAY_OF_WEEK);
		//if Sunday, roll one day back
		day = day - 1;
		//if it is now 0, move to the end of the week
		if (day == 0) {
			day = 7;
		}
		return day - 1;
	}

	/*
	 * The forms the rest of the app calls these helpers by.
	 */
	public static String format(Date date, String format) {
		return format2(date, format);
	}

	public static String getMyDateFormat(Date date, String format) {
		return format2(date, format);
	}

	public static Date parseDate(String dateStr, String dateFormat) {
		return parse2(dateStr, dateFormat);
	}

	public static int getYear(Date date) {
		return year(date);
	}

	/** 1..12, like monthOfYear. */
	public static int getMonth(Date date) {
		return monthOfYear(date);
	}

	public static int month(Date date) {
		return monthOfYear(date);
	}

	public static int getDay(Date date) {
		return dayOfMonth(date);
	}

	public static int getHour(Date date) {
		return hourOfDay(date);
	}

	public static int getMinute(Date date) {
		return minuteOfHour(date);
	}

	public static int getSecond(Date date) {
		return secondOfMinute(date);
	}

	/** Number of the local calendar day (days since 1970-01-01 in the default time zone). */
	public static long dayNumber(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		long local = date.getTime() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		return Math.floorDiv(local, 24L * 60 * 60 * 1000);
	}

	public static long toDayIndex(Date date) {
		return dayNumber(date);
	}
}
