package com.dradanor.orunningplus.service;

import static org.junit.Assert.assertSame;

import com.dradanor.orunningplus.OSportApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app binds BleService at start and keeps the running service. */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {

    @Test
    public void bootBindsTheService() {
        OSportApplication app = (OSportApplication) RuntimeEnvironment.getApplication();
        assertSame(BleService.Companion.getInstance(), app.getBleService());
    }
}
