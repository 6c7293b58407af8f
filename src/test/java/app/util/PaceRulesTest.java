package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pace and speed rules the sport list and details show: pace is time over distance (per km,
 * or per mile when the unit is imperial), speed distance over time, temperatures follow their
 * own unit setting.
 */
@RunWith(RobolectricTestRunner.class)
public class PaceRulesTest {

    @Test
    public void paceAndSpeedInKilometres() {
        PreferenceStore.put("CURR_UNIT", 0);
        assertEquals("06'00\"", PaceFormatter.calculatePace(2.5f, 900));
        assertEquals("00'00\"", PaceFormatter.calculatePace(0f, 900));
        assertEquals("10.00", SportUnits.calcPaceMinMile(2.5f, 900));
        assertEquals("2.50", PaceFormatter.formatDistance(2.5f));
    }

    @Test
    public void paceAndSpeedInMiles() {
        PreferenceStore.put("CURR_UNIT", 1);
        assertEquals("09'39\"", PaceFormatter.calculatePace(2.5f, 900));   // 360 s/km = 579 s/mi
        assertEquals("6.21", SportUnits.calcPaceMinMile(2.5f, 900));
        assertEquals("1.55", PaceFormatter.formatDistance(2.5f));
        PreferenceStore.put("CURR_UNIT", 0);
    }

    @Test
    public void temperaturesFollowTheirOwnUnit() {
        PreferenceStore.put("CURR_UNIT_TEMP", 1);
        assertEquals(77f, PaceFormatter.convertTemperature(25f), 0.001f);
        PreferenceStore.put("CURR_UNIT_TEMP", 0);
        assertEquals(25f, PaceFormatter.convertTemperature(25f), 0.001f);
    }
}
