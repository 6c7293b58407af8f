package app.util.date;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class DateUtilTest {
    /** Monday is 0 and Sunday 6 whichever day the locale's week starts on. */
    @Test
    public void mondayFirstDaysDoNotDependOnTheLocale() {
        Locale locale = Locale.getDefault();
        try {
            for (Locale l : new Locale[]{Locale.US, Locale.FRANCE}) {
                Locale.setDefault(l);
                assertEquals(l.toString(), 0, DateUtil.dayOfWeekMondayFirst(new GregorianCalendar(2025, 2, 3).getTime()));
                assertEquals(l.toString(), 6, DateUtil.dayOfWeekMondayFirst(new GregorianCalendar(2025, 2, 9).getTime()));
            }
        } finally {
            Locale.setDefault(locale);
        }
    }
}
