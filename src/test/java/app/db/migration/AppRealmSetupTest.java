package app.db.migration;

import static org.junit.Assert.assertEquals;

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
        // At first start every notification switch is stored, all on but "other apps".
        List<String> off = new ArrayList<>();
        for (NotificationBean b : RealmExtensionsKt.queryAll(new NotificationBean())) {
            if (!b.isOpen()) off.add(b.getPkg());
        }
        assertEquals(List.of("APP_PACKAGE_OTHEER"), off);

        // A store written by version 1 of the app, reopened by this one: the app's migration adds
        // the classes of the later versions (ECG, dials, weather, sport packs), its first step
        // included.
        Realm.deleteRealm(app);
        RealmConfiguration old = new RealmConfiguration.Builder().name("oplayer.realm").schemaVersion(1).build();
        Realm first = Realm.getInstance(old);
        first.executeTransaction(realm -> realm.copyToRealm(new NotificationBean("com.whatsapp", true)));
        first.close();
        List<String> known = new ArrayList<>();
        RealmConfiguration upgrade = new RealmConfiguration.Builder().name("oplayer.realm")
                .schemaVersion(app.getSchemaVersion())
                .migration((realm, oldVersion, newVersion) -> {
                    app.getMigration().migrate(realm, oldVersion, newVersion);
                    for (String c : List.of("ECGBean", "ZdDialModel", "NewWeatherDataBean", "IxdaVioUrlBean")) {
                        if (realm.getSchema().contains(c)) known.add(c);
                    }
                }).build();
        Realm upgraded = Realm.getInstance(upgrade);
        assertEquals(List.of("ECGBean", "ZdDialModel", "NewWeatherDataBean", "IxdaVioUrlBean"), known);
        assertEquals(1, upgraded.where(NotificationBean.class).count());
        upgraded.close();
    }
}
