package h.y.b.v.notification;

import static org.junit.Assert.assertEquals;

import android.telephony.TelephonyManager;

import app.core.notification.NotificationFilter;
import app.event.MessageEvent;

import com.dradanor.orunningplus.bean.NotificationDate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A ringing call goes to the watch as a call notification; hanging up tells it the call ended. */
@RunWith(RobolectricTestRunner.class)
public class CallStateListenerTest {
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void ringingThenIdleSendsCallThenEnd() {
        CallStateListener listener = new CallStateListener(RuntimeEnvironment.getApplication());
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, null);
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "5551234");
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "5551234");

        assertEquals(2, events.size());
        assertEquals(NotificationFilter.SMS, events.get(0).getMessageType());
        NotificationDate call = (NotificationDate) events.get(0).getMessage();
        assertEquals(NotificationFilter.NotificationPackages.callPackage, call.getPkg());
        assertEquals("5551234", call.getContentText());
        assertEquals("PHONE_STATE_IDLE", events.get(1).getMessageType());
    }
}
