package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.event.MessageEvent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Looking for the bound watch again: the scan gives up after its time and says so. */
@RunWith(RobolectricTestRunner.class)
public class PairedScanTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessageType());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void scanForTheBoundWatchGivesUpAfterItsTime() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The scan itself runs on io: held on a clock never advanced, it neither finds nor fails.
        TestScheduler scanClock = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> scanClock);
        EventBus.getDefault().register(this);
        DeviceManager2 manager = DeviceManager2.getInstance();

        manager.connectPairedDevice("C0:00:00:00:00:99"); // a watch that is not around
        assertTrue(manager.timerDisposable != null);
        clock.advanceTimeBy(DeviceManager2.SCAN_SECONDS - 1, TimeUnit.SECONDS);
        assertFalse(events.contains("scan_overstep_time"));

        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("scan_overstep_time"));
        assertEquals(null, manager.timerDisposable);
        assertFalse(manager.isScanning());
    }
}
