package com.dradanor.orunningplus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Application follows whether any of its screens is started (foreground) or none (background). */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundTest {

    @Test
    public void foregroundWhileAScreenIsStarted() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(OSportApplication.Companion.isAppForeground());
        screen.stop();
        assertFalse(OSportApplication.Companion.isAppForeground());
    }
}
