package app.device.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth.manager.CommandManager;
import app.util.PreferenceStore;

/** BleManager's send queue: one command at a time; the watch's reply, or its silence, lets the next go. */
@RunWith(RobolectricTestRunner.class)
public class OplayerSendQueueTest {
    private OplayerLink link;
    private final CommandManager commands = CommandManager.getInstance();

    @Before
    public void setUp() {
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        link.close();
    }

    @Test
    public void theNextCommandWaitsForTheReplyToThisOne() {
        link.manager.enqueueData(commands.buildCommand((byte) 0x04, (byte) 0x40));
        link.manager.enqueueData(commands.buildCommand((byte) 0x05, (byte) 0x50));
        OplayerLink.idle(0);
        assertNotNull(link.sent(0x04, 0x40));
        assertNull("waits for the watch", link.sent(0x05, 0x50));

        link.send(0x16, 0x06, (byte) 1); // a frame about something else does not release it
        assertNull(link.sent(0x05, 0x50));

        link.send(0x04, 0x41, (byte) 50, (byte) 0);
        assertNotNull("the reply released the next command", link.sent(0x05, 0x50));
    }

    @Test
    public void aSilentWatchTimesTheCommandOut() throws InterruptedException {
        link.manager.enqueueData(commands.buildCommand((byte) 0x04, (byte) 0x40));
        link.manager.enqueueData(commands.buildCommand((byte) 0x05, (byte) 0x50));
        OplayerLink.idle(0);
        assertNull(link.sent(0x05, 0x50));

        assertTrue("sent after the 2 s wait", link.eventually(() -> link.sent(0x05, 0x50) != null));
    }

    @Test
    public void aFrameWrittenPastTheQueueDoesNotHoldIt() {
        link.manager.enqueueData(commands.buildCommand((byte) 0x04, (byte) 0x40));
        link.manager.enqueueData(commands.buildCommand((byte) 0x05, (byte) 0x50));
        PreferenceStore.put("notification_switch_support", true);
        link.manager.setMessagePushSwitch(3L); // the notification mask goes straight to the link
        link.waitTimer();
        assertNotNull(link.sent(0x02, 0x29));

        link.ackAll();
        assertNotNull("the queue went on past the mask", link.sent(0x05, 0x50));
        assertFalse(link.manager.getSending());
    }
}
