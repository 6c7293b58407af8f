package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A GPS workout with an OPLAYER watch bound: the watch hears the start (0x81/0x01) and the live
 * figures each second (0x81/0x03), and its own pause (0x81/0x04), resume (0x06) and end (0x08)
 * keys drive the phone's workout.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsWorkoutWatchTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
        link.bind();
        link.ackAll();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ThemeColors.INSTANCE.applyThemeColors();
    }

    @After
    public void tearDown() {
        link.close();
    }

    @Test
    public void theWatchFollowsAndDrivesTheWorkout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GpsSportActivity.class).putExtra("model", 2);
        GpsSportActivity activity = Robolectric.buildActivity(GpsSportActivity.class, intent).setup().get();
        link.ackAll();
        byte[] start = link.sent(0x81, 0x01);
        assertNotNull("start told", start);
        assertEquals(0, start[13]);

        // After the countdown the figures go to the watch every second.
        assertTrue("live data", link.eventually(() -> link.sent(0x81, 0x03) != null));

        link.send(0x81, 0x04);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_restart).getVisibility());
        link.send(0x81, 0x06);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_restart).getVisibility());

        // The watch ends it: too short to keep, the screen closes.
        link.send(0x81, 0x08);
        assertTrue(activity.isFinishing());
    }
}
