/*
 * Writes debug and error messages under one fixed tag, but only while the static enabled flag is
 * true, and it is false by default.
 */
package app.util.date;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Slog {
	public static boolean enabled = false;
	private static SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
	private static Date mCalendar = new Date();

	public static void d(Object message) {
		if (enabled) {
			Log.d("SlogLib_Tag", "\t   " + message.toString() + '\n');
		}
	}

	public static void e(Object errorMsg) {
		if (enabled) {
			Log.e("SlogLib_Tag", "Error Message \n:   " + errorMsg.toString());
		}
	}
}
