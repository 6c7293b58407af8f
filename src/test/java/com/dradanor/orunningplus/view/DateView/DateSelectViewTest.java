package com.dradanor.orunningplus.view.DateView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.benda.fitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateSelectViewTest {

    private static Date day(int y, int m, int d) {
        return new GregorianCalendar(y, m - 1, d, 12, 0).getTime();
    }

    private DateSelectView newView(List<Date> reported) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateSelectView view = new DateSelectView(activity);
        view.gojiWeek(Calendar.MONDAY);
        view.setListener(reported::add);
        return view;
    }

    private static void click(DateSelectView view, int id) {
        view.findViewById(id).performClick();
    }

    @Test
    public void movesByDayWeekAndMonthAndReportsTheRange() {
        List<Date> reported = new ArrayList<>();
        DateSelectView view = newView(reported);

        view.setDayTime(day(2024, 3, 13));
        click(view, R.id.img_date_previous);
        assertEquals(day(2024, 3, 12), reported.get(0));

        view.setWeekTime(day(2024, 3, 13));
        click(view, R.id.img_date_next);
        assertEquals(day(2024, 3, 20), reported.get(1));
        assertEquals(day(2024, 3, 18), noon(view.rangeStart()));
        assertEquals(day(2024, 3, 24), noon(view.rangeEnd()));
        assertEquals("2024/03/18 - 03/24",
                ((TextView) view.findViewById(R.id.tv_date_switch_time)).getText().toString());

        view.setMonthTime(day(2024, 1, 31));
        click(view, R.id.img_date_next);
        assertEquals(day(2024, 2, 29), reported.get(2));
        assertEquals(day(2024, 2, 1), noon(view.rangeStart()));
        assertEquals(day(2024, 2, 29), noon(view.rangeEnd()));
    }

    @Test
    public void doesNotMovePastTheCurrentPeriod() {
        List<Date> reported = new ArrayList<>();
        DateSelectView view = newView(reported);
        view.setWeekTime(new Date());

        click(view, R.id.img_date_next);

        assertTrue(reported.isEmpty());
    }

    private static Date noon(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c.getTime();
    }
}
