package com.dradanor.orunningplus.function.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.benda.fitpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.sync.DeviceManager2;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;

/** Raise-to-wake: the switch is stored and sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {
    private final RecordingWatch watch = new RecordingWatch();

    @Before
    public void watch() {
        DeviceManager2.getInstance().setCurrentManager(watch);
    }

    @After
    public void noWatch() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    @Test
    public void raiseToWakeIsStoredAndSent() {
        PreferenceStore.INSTANCE.putValue("IS_WRIST", false);
        GestureActivity activity = Robolectric.buildActivity(GestureActivity.class).setup().get();

        activity.findViewById(R.id.sb_wrist).performClick();

        assertTrue(PreferenceStore.INSTANCE.getBoolean("IS_WRIST", false));
        assertEquals(Boolean.TRUE, watch.last("editDialActivity"));
    }
}
