package com.dradanor.orunningplus.function.details.bpDeatails.week;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.BPBean;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity;
import com.dradanor.orunningplus.manager.EvmeroManager;
import com.dradanor.orunningplus.view.Progress.ProgressCircle;
import com.evmero.protocol.operate.CommandCode;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import standin.StandInWatch;
import standin.WatchGattShadow;
import ycbt.client.BleClient;
import ycbt.client.YcWatch;

/**
 * For blood pressure: the BP pages' measure button opens the watch family's
 * measuring screen; start and stop reach the watch, the live reading shows and the result is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGattShadow.class)
public class BpMeasureTest {
    private final StandInWatch watch = StandInWatch.get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String reading(ManualDetectionActivity screen) {
        return ((ProgressCircle) screen.findViewById(R.id.pc_manual)).getCenterStr();
    }

    private static void tapMeasure(ManualDetectionActivity screen) {
        screen.findViewById(R.id.iv_level).performClick();
    }

    /** The save dialog the end of the measurement opens: OK saves; the newest reading stored. */
    private static BPBean saveAndRead() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        idle();
        List<BPBean> saved = RealmExtensionsKt.queryAll(new BPBean());
        return saved.get(saved.size() - 1);
    }

    @Test
    public void evmeroWatchMeasuresFromTheBpDayPageAndTheResultIsSaved() {
        String ch = CommandCode.SERVICE_UUID.toString();
        watch.reset();
        watch.answerNext(ch, CommandCode.frame(0xA1, 0, 0, 0x01, 0x2C, 0x01, 1, 2, 3, 4, 5));
        watch.answerNext(ch, CommandCode.frame(0xA7, 3, 0b00001101, 0b00010000, 6, 16));
        watch.answerNext(ch, CommandCode.frame(0xB8, 1, 0));
        EvmeroManager manager = EvmeroManager.Companion.getInstance();
        DeviceManager2.getInstance().setCurrentManager(manager);
        manager.connectDevice(watch.getAddress(), watch.getName());
        idle();
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setDeviceType("DEVICE_EVMERO");
        RealmExtensionsKt.save(info);

        Intent cardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("TodayDataType", 8);
        DetailsActivity card = Robolectric.buildActivity(DetailsActivity.class, cardIntent).setup().get();
        card.getFragments().get(0).requireView().findViewById(R.id.btn_measure_bp_day).performClick();
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(BpEvmeroMeasureActivity.class.getName(), started.getComponent().getClassName());
        ManualDetectionActivity screen = Robolectric.buildActivity(BpEvmeroMeasureActivity.class, started).setup().get();
        android.widget.ImageView share = screen.findViewById(R.id.iv_share);
        assertTrue(share.getDrawable() != null && share.getGlobalVisibleRect(new android.graphics.Rect()));

        tapMeasure(screen);
        assertTrue(wrote(ch, CommandCode.frame(0x90, 0x01, 1)));
        watch.send(ch, CommandCode.frame(0x90, 121, 79, 100));   // 121/79, done
        idle();
        assertEquals("79/121", reading(screen));
        BPBean bp = saveAndRead();
        assertEquals(121, bp.getSbp());
        assertEquals(79, bp.getDbp());

        tapMeasure(screen);
        assertTrue(wrote(ch, CommandCode.frame(0x90, 0x00, 1)));
    }

    private boolean wrote(String ch, byte[] frame) {
        for (Object o : watch.written(ch)) {
            if (o instanceof byte[] && Arrays.equals((byte[]) o, frame)) return true;
        }
        return false;
    }

    @Test
    public void ycWatchMeasuresOnItsScreenAndTheResultIsSaved() {
        YcWatch.init();
        BleClient.connectBle(YcWatch.ADDRESS, null);
        YcWatch.acceptConnection();
        idle();
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setDeviceType("DEVICE_YC");
        RealmExtensionsKt.save(info);
        ManualDetectionActivity screen = Robolectric.buildActivity(BpMeasureActivity.class).setup().get();

        watch.answerNext(YcWatch.CHANNEL, YcWatch.frame(0x032F, 0));
        tapMeasure(screen);
        assertArrayEquals(YcWatch.frame(0x032F, 1, 1), (byte[]) watch.lastWritten(YcWatch.CHANNEL));
        // live reading: systolic, diastolic, pulse, two unused bytes, temperature
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0603, 118, 76, 70, 0, 0, 36, 5));
        idle();
        assertEquals("76/118", reading(screen));
        // the watch ends the blood pressure measurement (event 0x040E, kind 1)
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x040E, 1, 1));
        idle();
        BPBean bp = saveAndRead();
        assertEquals(118, bp.getSbp());
        assertEquals(76, bp.getDbp());

        watch.answerNext(YcWatch.CHANNEL, YcWatch.frame(0x032F, 0));
        tapMeasure(screen);
        assertArrayEquals(YcWatch.frame(0x032F, 0, 1), (byte[]) watch.lastWritten(YcWatch.CHANNEL));
    }

    @Test
    public void withoutAConnectedWatchTheMeasureButtonOnlySaysSo() {
        DeviceManager2.getInstance().setCurrentManager(null);
        DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setDeviceType("DEVICE_YC");
        RealmExtensionsKt.save(info);
        Intent cardIntent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("TodayDataType", 8);
        DetailsActivity card = Robolectric.buildActivity(DetailsActivity.class, cardIntent).setup().get();

        card.getFragments().get(0).requireView().findViewById(R.id.btn_measure_bp_day).performClick();

        assertNull(shadowOf(card).getNextStartedActivity());
        assertEquals(card.getString(R.string.app_string_42), ShadowToast.getTextOfLatestToast());
    }
}
