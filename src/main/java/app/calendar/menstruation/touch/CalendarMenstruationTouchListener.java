/*
 * Passes each touch on a menstruation-calendar day cell to the adapter's onDayTouch. The day and
 * position were captured when the listener was created.
 */
package app.calendar.menstruation.touch;

import android.view.MotionEvent;
import android.view.View;

import com.dradanor.orunningplus.view.calendarMenstruationView.CalendarAdapter;
import com.dradanor.orunningplus.view.calendarMenstruationView.Day;

public final class CalendarMenstruationTouchListener implements View.OnTouchListener {
    public final CalendarAdapter adapter;
    public final Day day;
    public final int position;

    public CalendarMenstruationTouchListener(CalendarAdapter adapter, Day day, int position) {
        this.adapter = adapter;
        this.day = day;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        adapter.onDayTouch(day, position, v, event);
        // False leaves the event unconsumed, so the view still gets its normal touch and click
        // handling afterwards.
        return false;
    }

}
