package com.dradanor.orunningplus.service;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.core.notification.NotificationFilter;
import app.event.MessageEvent;

import com.dradanor.orunningplus.bean.NotificationBean;
import com.dradanor.orunningplus.bean.NotificationDate;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Another app's notification goes to BleService's watch-notification event unless switched off. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverServiceTest {
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("notify-test.realm").build());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static StatusBarNotification posted(String pkg, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, "tag", 0, 0, 0, notification,
                Process.myUserHandle(), System.currentTimeMillis());
    }

    @Test
    public void forwardsOpenAppsAndDropsSwitchedOffOnes() {
        RealmExtensionsKt.save(new NotificationBean("com.whatsapp", true));
        RealmExtensionsKt.save(new NotificationBean("com.tencent.mm", false));
        RealmExtensionsKt.save(new NotificationBean("APP_PACKAGE_OTHEER", false));
        NotificationReceiverService service = Robolectric.setupService(NotificationReceiverService.class);

        service.onNotificationPosted(posted("com.whatsapp", "Ann", "hello"));
        service.onNotificationPosted(posted("com.tencent.mm", "Bob", "hi"));
        service.onNotificationPosted(posted("org.unlisted.app", "Cy", "yo"));

        assertEquals(1, events.size());
        assertEquals(NotificationFilter.SMS, events.get(0).getMessageType());
        NotificationDate date = (NotificationDate) events.get(0).getMessage();
        assertEquals("com.whatsapp", date.getPkg());
        assertEquals("Ann", date.getContentTitle());
        assertEquals("hello", date.getContentText());
        assertEquals("tag", date.getTag());
    }
}
