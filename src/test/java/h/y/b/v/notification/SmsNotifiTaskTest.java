package h.y.b.v.notification;

import static org.junit.Assert.assertEquals;

import app.core.notification.NotificationFilter;
import app.event.MessageEvent;
import app.util.AppUtils;

import com.dradanor.orunningplus.bean.NotificationBean;
import com.dradanor.orunningplus.bean.NotificationDate;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A received SMS goes to the watch only while the SMS app's switch is on. */
@RunWith(RobolectricTestRunner.class)
public class SmsNotifiTaskTest {
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("sms-test.realm").build());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static SmsNotifiTask task(String sender, String body) {
        Ref.ObjectRef<String> from = new Ref.ObjectRef<>();
        from.element = sender;
        return new SmsNotifiTask(from, new StringBuilder(body));
    }

    @Test
    public void smsSentWhileSwitchOnAndDroppedWhenOff() {
        RealmExtensionsKt.save(new NotificationBean(AppUtils.Companion.getSmsAppPackage(), true));
        task("Ann", "see you at 6").run();

        assertEquals(1, events.size());
        assertEquals(NotificationFilter.SMS, events.get(0).getMessageType());
        NotificationDate sms = (NotificationDate) events.get(0).getMessage();
        assertEquals(NotificationFilter.SMS_TYPE, sms.getPkg());
        assertEquals("Ann", sms.getContentTitle());
        assertEquals("see you at 6", sms.getContentText());

        RealmExtensionsKt.deleteAll(new NotificationBean());
        RealmExtensionsKt.save(new NotificationBean(AppUtils.Companion.getSmsAppPackage(), false));
        task("Bob", "hi").run();
        assertEquals(1, events.size());
    }
}
