package com.dradanor.orunningplus.function.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.util.PreferenceStore;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.view.CalendarView.Day;
import com.dradanor.orunningplus.view.CalendarView.OneCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The date picker returns the tapped day and refuses a day after today. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    private static void tap(OneCalendarView calendar, int position) {
        ViewGroup grid = (ViewGroup) calendar.getChildAt(1);
        grid.getChildAt(position).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        grid.getChildAt(position).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static int indexOf(List<Day> days, Calendar day) {
        for (int i = 0; i < days.size(); i++) {
            Day d = days.get(i);
            if (d.getYear() == day.get(Calendar.YEAR) && d.getMonth() == day.get(Calendar.MONTH)
                    && d.getDayOfMonth() == day.get(Calendar.DAY_OF_MONTH)) return i;
        }
        return -1;
    }

    @Test
    public void aPastDayIsReturnedAndAFutureDayRefused() {
        CalenderActivity picker = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        OneCalendarView calendar = picker.findViewById(R.id.ocv_calendar);
        StringBuilder week = new StringBuilder(); // the weekday letters show
        for (int id : new int[]{R.id.textViewD, R.id.textViewL, R.id.textViewM, R.id.textViewX, R.id.textViewJ, R.id.textViewV, R.id.textViewS}) {
            week.append(((android.widget.TextView) picker.findViewById(id)).getText());
        }
        assertEquals("SMTWTFS", week.toString());

        calendar.showNextMonth();
        Calendar future = Calendar.getInstance();
        future.add(Calendar.MONTH, 1);
        future.set(Calendar.DAY_OF_MONTH, 15);
        tap(calendar, indexOf(calendar.getAdapter().getDays(), future));
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.select_future_date), ShadowToast.getTextOfLatestToast());

        calendar.showPrevMonth();
        calendar.showPrevMonth();
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MONTH, -1);
        past.set(Calendar.DAY_OF_MONTH, 3);
        tap(calendar, indexOf(calendar.getAdapter().getDays(), past));
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(2, shadow.getResultCode());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(past.getTime()),
                shadow.getResultIntent().getStringExtra("SELECT_DATE"));
    }

    /** At night the grid and its month stand on the body the screen paints dark, and read. */
    @Test
    public void atNightTheGridAndItsMonthReadOnThePaintedBody() {
        PreferenceStore.put("THEME", 1);   // what the night switch sets
        PreferenceStore.put("IS_NIGHT", true);
        try {
            CalenderActivity picker = Robolectric.buildActivity(CalenderActivity.class).setup().get();
            View body = picker.findViewById(R.id.ll_calender);
            OneCalendarView calendar = body.findViewById(R.id.ocv_calendar);
            assertNotNull(calendar);
            TextView month = (TextView) ((ViewGroup) calendar.getChildAt(0)).getChildAt(1);
            assertTrue(ColorUtils.calculateContrast(month.getCurrentTextColor(), ((ColorDrawable) body.getBackground()).getColor()) > 3);
        } finally {
            PreferenceStore.put("IS_NIGHT", false);
            PreferenceStore.put("THEME", 2);
        }
    }

    /** The weekday letters stand above the grid, each over its own column. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void eachWeekdayLetterStandsOverItsColumn() {
        CalenderActivity picker = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        ViewGroup grid = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.ocv_calendar)).getChildAt(1);
        int[] ids = {R.id.textViewD, R.id.textViewL, R.id.textViewM, R.id.textViewX, R.id.textViewJ, R.id.textViewV, R.id.textViewS};
        int[] letter = new int[2], cell = new int[2];
        for (int i = 0; i < 7; i++) {
            View l = picker.findViewById(ids[i]), c = grid.getChildAt(i);
            l.getLocationInWindow(letter);
            c.getLocationInWindow(cell);
            assertTrue(i + " above", letter[1] + l.getHeight() <= cell[1]);
            int centre = letter[0] + l.getWidth() / 2;
            assertTrue(i + " over its column", centre >= cell[0] && centre < cell[0] + c.getWidth());
        }
    }
}
