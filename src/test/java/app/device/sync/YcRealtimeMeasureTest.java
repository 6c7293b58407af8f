package app.device.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ble.command.BleCommandQueue;
import app.event.MessageEvent;
import kotlin.jvm.internal.Ref;
import standin.StandInWatch;
import standin.WatchGattShadow;
import ycbt.client.BleClient;
import ycbt.client.YcWatch;

/** A real-time heart-rate measurement: started on the watch, its live value and its end posted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchGattShadow.class)
public class YcRealtimeMeasureTest {
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void connect() {
        YcWatch.init();
        BleClient.connectBle(YcWatch.ADDRESS, null);
        YcWatch.acceptConnection();
        EventBus.getDefault().register(this);
        Ref.IntRef heart = new Ref.IntRef();
        Ref.ObjectRef<Object> bp = new Ref.ObjectRef<>();
        Ref.IntRef bo = new Ref.IntRef();
        BleCommandQueue queue = BleCommandQueue.getInstance();
        queue.dataListener = new RealDataCallback(heart, bp, bo);
        queue.eventListener = new DetectDataCallback(heart, bp, bo);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void heartRateMeasurementReportsItsValueAndItsEnd() {
        StandInWatch watch = StandInWatch.get();
        watch.answerNext(YcWatch.CHANNEL, YcWatch.frame(0x032F, 0));

        DeviceManager.getInstance().setRealtimeMeasure(true, 0);
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0601, 75));
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x040E, 0, 1));

        assertArrayEquals(YcWatch.frame(0x032F, 1, 0), (byte[]) watch.lastWritten(YcWatch.CHANNEL));
        assertEquals("update_type_hr_detect", events.get(0).getMessageType());
        assertEquals(75, events.get(0).getMessage());
        assertEquals("end_type_hr_detect", events.get(1).getMessageType());
        assertEquals(75, events.get(1).getMessage());

        watch.answerNext(YcWatch.CHANNEL, YcWatch.frame(0x032F, 0));
        DeviceManager.getInstance().setRealtimeMeasure(false, 0);
        assertArrayEquals("stopped", YcWatch.frame(0x032F, 0, 0), (byte[]) watch.lastWritten(YcWatch.CHANNEL));
    }

    @Test
    public void bloodPressureWithoutTemperatureIsReportedAndEnds() {
        StandInWatch watch = StandInWatch.get();

        // systolic, diastolic, pulse: no temperature bytes
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x0603, 121, 79, 70));
        watch.send(YcWatch.CHANNEL, YcWatch.frame(0x040E, 1, 1));

        assertEquals("update_type_bp_detect", events.get(0).getMessageType());
        assertEquals("79/121", events.get(0).getMessage());
        assertEquals("end_type_bp_detect", events.get(1).getMessageType());
        assertEquals("79/121", events.get(1).getMessage());
    }

    @Test
    public void refusedMeasurementPostsTheSetupFailure() {
        StandInWatch.get().answerNext(YcWatch.CHANNEL, YcWatch.frame(0x032F, 1));

        DeviceManager.getInstance().setRealtimeMeasure(true, 2);

        assertEquals("END_TYPE_SETUP_FAILURE", events.get(0).getMessageType());
    }
}
