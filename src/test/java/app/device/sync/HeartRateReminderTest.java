package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The heart-rate reminder saved on its screen (type 1, through DeviceManager2.saveRemind) reaches the OPLAYER watch. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateReminderTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        link.close();
    }

    @Test
    public void savedHeartRateReminderGoesOutAsTheTimedMeasurementFrame() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderSetActivity.class).putExtra("RemindType", 1);
        ReminderSetActivity activity = Robolectric.buildActivity(ReminderSetActivity.class, intent).setup().get();

        activity.findViewById(R.id.tb_time_setting_switch).performClick();
        activity.findViewById(R.id.ttv_save).performClick();
        link.waitTimer();

        byte[] frame = link.sent(0x09, 0x92);
        assertNotNull("heart-rate timing sent", frame);
        assertEquals("switched on", 1, frame[13]);
    }
}
