package app.device.sync;

import static org.junit.Assert.assertEquals;

import com.dradanor.orunningplus.bean.ContactBean;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.NotificationBean;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.function.worldClock.WorldClockBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Reminders, notification switches, contacts and world clocks saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class ListsJobsTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("lists.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress(MAC);
        UserDataStore.getInstance().setDeviceInfo(watch);
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(config);
    }

    private static RemindBean remind(int type, boolean remind, int startHour) {
        RemindBean bean = new RemindBean();
        bean.setBleMac(MAC);
        bean.setRemind(remind);
        bean.setType(type);
        bean.setOpen(true);
        bean.setStartHour(startHour);
        return bean;
    }

    @Test
    public void remindersReplaceTheirTypeAndListByWatch() {
        // As the watch callbacks store a reminder: the old one of that type goes first.
        for (RemindBean bean : new RemindBean[]{remind(1, true, 8), remind(1, true, 9), remind(3, true, 10), remind(0, false, 7)}) {
            RealmExtensionsKt.delete(new RemindBean(), new RemindDeleteQuery(bean));
            RealmExtensionsKt.save(bean);
        }
        List<RemindBean> drink = RealmExtensionsKt.query(new RemindBean(), RemindQuery.INSTANCE);
        assertEquals(1, drink.size());
        assertEquals(Integer.valueOf(9), drink.get(0).getStartHour());
        List<RemindBean> alarms = RealmExtensionsKt.query(new RemindBean(), BleMacUnremindedQuery.Companion.getInstance());
        assertEquals(Integer.valueOf(7), alarms.get(0).getStartHour());
        assertEquals(3, RealmExtensionsKt.queryAll(new RemindBean()).size());
    }

    @Test
    public void notificationSwitchesContactsAndClocksAreListed() {
        // Notification switches: one row per app, switched by saving the row again.
        for (String pkg : new String[]{"com.whatsapp", "com.facebook.katana", "APP_PACKAGE_OTHEER"}) {
            RealmExtensionsKt.save(new NotificationBean(pkg, !pkg.equals("APP_PACKAGE_OTHEER")));
        }
        RealmExtensionsKt.delete(new NotificationBean(), q -> { q.equalTo("pkg", "com.whatsapp"); return null; });
        RealmExtensionsKt.save(new NotificationBean("com.whatsapp", false));
        List<String> off = new ArrayList<>();
        for (NotificationBean b : RealmExtensionsKt.queryAll(new NotificationBean())) {
            if (!b.isOpen()) off.add(b.getPkg());
        }
        assertEquals(Arrays.asList("APP_PACKAGE_OTHEER", "com.whatsapp"), off);

        // Contacts: the list the user picked replaces the stored one in one transaction.
        RealmExtensionsKt.save(new ContactBean("Old", "1", null, null, null, null));
        RealmExtensionsKt.deleteAll(new ContactBean());
        List<ContactBean> picked = Arrays.asList(new ContactBean("Zoe", "3", null, null, null, null),
                new ContactBean("Adam", "2", null, null, null, null));
        RealmExtensionsKt.transaction(Realm.getDefaultInstance(), realm -> {
            for (ContactBean c : picked) realm.copyToRealm(c);
            return null;
        });
        List<ContactBean> contacts = new ArrayList<>(RealmExtensionsKt.queryAll(new ContactBean()));
        contacts.sort(new ContactNameComparator<>());
        assertEquals("Adam", contacts.get(0).getContactName());
        assertEquals(2, contacts.size());

        // World clocks: each added clock takes the next id; the watch gets the open, saved ones.
        RealmExtensionsKt.save(new WorldClockBean(new WorldClockBean().IncrementaID(), true, false, "Tokyo", "+9", null, "JST", true));
        RealmExtensionsKt.save(new WorldClockBean(new WorldClockBean().IncrementaID(), false, false, "Paris", "+1", null, "CET", true));
        List<WorldClockBean> sent = RealmExtensionsKt.query(new WorldClockBean(), SwitchQuery.INSTANCE);
        assertEquals(1, sent.size());
        assertEquals("Tokyo", sent.get(0).getName());
        assertEquals(2, new WorldClockBean().IncrementaID() - 1);
    }
}
