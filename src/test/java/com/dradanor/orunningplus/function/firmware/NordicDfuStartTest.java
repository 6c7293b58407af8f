package com.dradanor.orunningplus.function.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.firmware.nordicota.OplayerDfuService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.sync.DeviceManager2;
import app.device.sync.FundoManager;
import app.device.sync.UserDataStore;

/** A FunDo watch's firmware goes through Nordic DFU: the update runs in the app's OplayerDfuService for the bound address. */
@RunWith(RobolectricTestRunner.class)
public class NordicDfuStartTest {

    @Test
    public void theUpdateRunsInTheAppsDfuService() {
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress("C0:00:00:00:00:0D");
        device.setDeviceType("DEVICE_FUNDO");
        UserDataStore.getInstance().setDeviceInfo(device);
        DeviceManager2.getInstance().init();

        DeviceManager2.getInstance().getCurrentManager().updateFirmware("/data/fw/update.zip");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(OplayerDfuService.class.getName(), started.getComponent().getClassName());
        assertEquals("C0:00:00:00:00:0D", started.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS"));
        assertEquals(FundoManager.getInstance(), DeviceManager2.getInstance().getCurrentManager());
    }
}
