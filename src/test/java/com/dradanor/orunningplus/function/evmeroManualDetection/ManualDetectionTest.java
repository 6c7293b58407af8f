package com.dradanor.orunningplus.function.evmeroManualDetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.manager.EvmeroManager;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;
import com.evmero.protocol.operate.CommandCode;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import standin.StandInWatch;

/** Manual heart-rate measurement: screen -> EvmeroManager (through DeviceManager2) -> stand-in watch -> screen -> store. */
@RunWith(RobolectricTestRunner.class)
public class ManualDetectionTest {
    private static final String CH = CommandCode.SERVICE_UUID.toString();
    private final StandInWatch watch = StandInWatch.get();

    @Before
    public void connectEvmeroWatch() {
        watch.reset();
        watch.answerNext(CH, CommandCode.frame(0xA1, 0, 0, 0x01, 0x2C, 0x01, 1, 2, 3, 4, 5));
        watch.answerNext(CH, CommandCode.frame(0xA7, 3, 0b00001101, 0b00010000, 6, 16));
        watch.answerNext(CH, CommandCode.frame(0xB8, 1, 0));
        EvmeroManager manager = EvmeroManager.Companion.getInstance();
        DeviceManager2.getInstance().setCurrentManager(manager);
        manager.connectDevice(watch.getAddress(), watch.getName());
        shadowOf(Looper.getMainLooper()).idle();
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setDeviceType("DEVICE_EVMERO");
        RealmExtensionsKt.save(info);
    }

    private boolean wrote(byte[] frame) {
        for (Object o : watch.written(CH)) {
            if (o instanceof byte[] && Arrays.equals((byte[]) o, frame)) return true;
        }
        return false;
    }

    @Test
    public void heartRateMeasuredOnTheWatchIsShownAndSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualDetectionActivity.class).putExtra("ManualType", 1);
        ManualDetectionActivity activity = Robolectric.buildActivity(ManualDetectionActivity.class, intent).setup().get();

        activity.findViewById(R.id.iv_level).performClick();
        assertTrue(wrote(CommandCode.frame(0xD0, 0x01)));

        watch.send(CH, CommandCode.frame(0xD0, 72, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("72", ((ProgressCircle) activity.findViewById(R.id.pc_manual)).getCenterStr());

        activity.findViewById(R.id.iv_level).performClick();
        assertTrue(wrote(CommandCode.frame(0xD0, 0x00)));
        Dialog save = ShadowDialog.getLatestDialog();
        save.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RealmExtensionsKt.queryAll(new HeartRateBean()).stream()
                .anyMatch(b -> b.getHeartrate() == 72
                        && UserDataStore.getInstance().getDeviceInfo().getBleAddress().equals(b.getMacAddress())));
    }
}
