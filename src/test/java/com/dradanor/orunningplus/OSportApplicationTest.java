package com.dradanor.orunningplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dradanor.orunningplus.bean.NotificationBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app boots from its manifest's Application: database, Remote Config and first-run data set up. */
@RunWith(RobolectricTestRunner.class)
public class OSportApplicationTest {

    @Test
    public void bootSetsUpRealmRemoteConfigAndNotificationSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OSportApplication);
        assertSame(app, OSportApplication.Companion.getContext());

        RealmConfiguration config = Realm.getDefaultConfiguration();
        assertEquals("oplayer.realm", config.getRealmFileName());
        assertEquals(26, config.getSchemaVersion());
        assertEquals(64, config.getEncryptionKey().length);

        // Remote Config defaults come from res/xml/remote_config_default.xml
        assertEquals("http://127.0.0.1:8765/appstability",
                OSportApplication.Companion.getRemoteConfig().getString("appstability_url"));

        // First start stores one switch per forwardable app: all on but "other apps"
        List<NotificationBean> beans = RealmExtensionsKt.queryAll(new NotificationBean());
        assertFalse(beans.isEmpty());
        for (NotificationBean bean : beans) {
            assertNotNull(bean.getPkg());
            assertEquals(!bean.getPkg().equals("APP_PACKAGE_OTHEER"), bean.isOpen());
        }
    }
}
