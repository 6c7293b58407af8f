package com.dradanor.orunningplus.function.evmeroManualDetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.BOBean;
import com.dradanor.orunningplus.bean.BloodGlucoseBean;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.bean.TempBean;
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
import org.robolectric.android.controller.ActivityController;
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
        assertEquals("Wear the watch snugly and keep still while it measures.", ((android.widget.TextView) activity.findViewById(R.id.tv_manual_hint)).getText().toString());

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

    /** Opens the screen of [type], taps start, lets the watch answer each frame; returns the live value shown after the first. */
    private String measure(int type, byte[] start, byte[]... answers) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualDetectionActivity.class).putExtra("ManualType", type);
        ActivityController<ManualDetectionActivity> screen = Robolectric.buildActivity(ManualDetectionActivity.class, intent).setup();
        try {
            screen.get().findViewById(R.id.iv_level).performClick();
            assertTrue(wrote(start));
            String live = null;
            for (byte[] answer : answers) {
                watch.send(CH, answer);
                shadowOf(Looper.getMainLooper()).idle();
                if (live == null) live = ((ProgressCircle) screen.get().findViewById(R.id.pc_manual)).getCenterStr();
            }
            // the end of the measurement asks to save the result
            ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return live;
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void temperatureSpo2AndGlucoseMeasuredOnTheWatchAreShownAndSaved() {
        String mac = UserDataStore.getInstance().getDeviceInfo().getBleAddress();
        // temperature: 36.5 half way, 36.7 at the end
        assertEquals("36.5", measure(3, CommandCode.frame(0x87, 0x01),
                CommandCode.frame(0x87, 50, 0, 0x6D, 0x01), CommandCode.frame(0x87, 100, 0, 0x6F, 0x01)));
        assertTrue(RealmExtensionsKt.queryAll(new TempBean()).stream()
                .anyMatch(b -> Math.abs(b.getTemp() - 36.7f) < 0.01f && mac.equals(b.getMacAddress())));
        // SpO2: 97 % and done
        assertEquals("97", measure(4, CommandCode.frame(0x80, 0x01), CommandCode.frame(0x80, 97, 100, 1)));
        assertTrue(RealmExtensionsKt.queryAll(new BOBean()).stream()
                .anyMatch(b -> b.getBloodOxygen() == 97 && mac.equals(b.getMacAddress())));
        // glucose: 5.6 mmol/L at the end
        assertEquals("5.6", measure(10, CommandCode.frame(0x89, 0x01), CommandCode.frame(0x89, 1, 100, 0x38, 0x00)));
        assertTrue(RealmExtensionsKt.queryAll(new BloodGlucoseBean()).stream()
                .anyMatch(b -> Math.abs(b.getBloodGlucose() - 5.6f) < 0.01f && mac.equals(b.getMacAddress())));
    }
}
