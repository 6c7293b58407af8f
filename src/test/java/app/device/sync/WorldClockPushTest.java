package app.device.sync;

import static org.junit.Assert.assertTrue;

import com.dradanor.orunningplus.function.worldClock.WorldClockActivity;
import com.dradanor.orunningplus.function.worldClock.WorldClockBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** World clock: opening the clock list pushes the open clocks to an OPLAYER watch. */
@RunWith(RobolectricTestRunner.class)
public class WorldClockPushTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        RealmExtensionsKt.deleteAll(new WorldClockBean());
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        link.close();
    }

    private static void clock(int id, String zone, String abbreviation) {
        RealmExtensionsKt.save(new WorldClockBean(id, true, false, zone, "+0:0", zone, abbreviation, true));
    }

    @Test
    public void theOpenClocksReachTheWatchWhenTheListOpens() {
        clock(1, "Asia/Shanghai", "SHA");
        clock(2, "Europe/Lisbon", "LIS");
        Robolectric.buildActivity(WorldClockActivity.class).setup();

        assertTrue("world clock frame", link.eventually(() -> link.sent(0x02, 0x10) != null));
        String data = new String(link.sent(0x02, 0x10), StandardCharsets.ISO_8859_1).replace("\u0000", "");   // names go as UTF-16
        assertTrue(data, data.contains("Shanghai"));
        assertTrue(data, data.contains("Lisbon"));
    }
}
