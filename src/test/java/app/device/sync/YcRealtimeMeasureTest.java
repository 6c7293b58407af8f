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
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void refusedMeasurementPostsTheSetupFailure() {
        StandInWatch.get().answerNext(YcWatch.CHANNEL, YcWatch.frame(0x032F, 1));

        BleCommandQueue.getInstance().sendRequest(815, new byte[]{1, 2}, 2, new RealtimeMeasureSetupCallback());

        assertEquals("END_TYPE_SETUP_FAILURE", events.get(0).getMessageType());
    }
}
