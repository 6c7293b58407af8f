package app.db.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradanor.orunningplus.bean.NotificationBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The app's own Realm setup at start, and an old store brought up to its schema version. */
@RunWith(RobolectricTestRunner.class)
public class AppRealmSetupTest {
    @Test
    public void theAppOpensItsStoreAndUpgradesAnOldOne() {
        RealmConfiguration app = Realm.getDefaultConfiguration();
        assertEquals("oplayer.realm", app.getRealmFileName());
        assertEquals(26, app.getSchemaVersion());
        assertTrue(app.getMigration() instanceof AppRealmMigration);
        // At first start every notification switch is stored, all on but "other apps".
        List<String> off = new ArrayList<>();
        for (NotificationBean b : RealmExtensionsKt.queryAll(new NotificationBean())) {
            if (!b.isOpen()) off.add(b.getPkg());
        }
        assertEquals(List.of("APP_PACKAGE_OTHEER"), off);

        // A store written by version 1 of the app runs every migration step when reopened.
        Realm.deleteRealm(app);
        RealmConfiguration old = new RealmConfiguration.Builder().name("oplayer.realm").schemaVersion(1).build();
        Realm first = Realm.getInstance(old);
        first.executeTransaction(realm -> realm.copyToRealm(new NotificationBean("com.whatsapp", true)));
        first.close();
        Realm upgraded = Realm.getInstance(app);
        assertEquals(1, upgraded.where(NotificationBean.class).count());
        upgraded.close();
    }
}
