package sport.main.presenter;

import static org.junit.Assert.assertEquals;

import app.data.realmdate.SportView;
import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.SportBean;
import app.settings.RecordingWatch;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The sport record tab's month summary: this watch's workouts of the month, of the chosen type. */
@RunWith(RobolectricTestRunner.class)
public class SportRecordPresenterTest {
    private static final String MAC = "AA:BB:CC:DD:EE:07";
    private RealmConfiguration config;
    private String[] detail;
    private List<SportBean> listed;

    private static SportBean workout(int id, String mac, int model, int month, int day, long seconds, float km, float kcal) {
        SportBean s = new SportBean();
        s.setId(id);
        s.setMacAddress(mac);
        s.setModel(model);
        s.setYear(2026);
        s.setMonth(month);
        s.setDay(day);
        s.setSportTime(seconds);
        s.setDistance(km);
        s.setCalories(kcal);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, month - 1, day, 8, 0);
        s.setDate(c.getTime());
        return s;
    }

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("sport.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo info = new DeviceInfo();
        info.setBleAddress(MAC);
        UserDataStore.getInstance().setDeviceInfo(info);
        RealmExtensionsKt.save(workout(1, MAC, 1, 3, 2, 1800, 5f, 300f));
        RealmExtensionsKt.save(workout(2, MAC, 1, 3, 2, 1200, 3f, 200f));
        RealmExtensionsKt.save(workout(3, MAC, 2, 3, 9, 600, 1f, 50.5f));
        RealmExtensionsKt.save(workout(4, "11:22:33:44:55:66", 1, 3, 9, 999, 9f, 999f));
        RealmExtensionsKt.save(workout(5, MAC, 1, 4, 1, 999, 9f, 999f));
    }

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
    }

    private SportRecordPresenter attached() {
        SportRecordPresenter presenter = new SportRecordPresenter();
        presenter.attachView(new SportView() {
            @Override public void showSportDetail(String time, String distance, String times, String days, String calories) {
                detail = new String[] {time, distance, times, days, calories};
            }
            @Override public void showSports(List<? extends SportBean> sportBeans) { listed = (List<SportBean>) sportBeans; }
            @Override public void showSportPage(List<? extends SportBean> sportBeans) { }
            @Override public void showAlert(String message, boolean autoDismiss, int delay, boolean withIcon) { }
        });
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theMonthSummaryCountsThisWatchsWorkoutsOfTheType() {
        DeviceManager2.getInstance().setCurrentManager(new RecordingWatch());
        Calendar march = Calendar.getInstance();
        march.clear();
        march.set(2026, Calendar.MARCH, 15);

        attached().showDateData(march.getTime(), 0);
        assertEquals(3, listed.size());
        assertEquals("60", detail[0]);
        assertEquals("3", detail[2]);
        assertEquals("2", detail[3]);
        assertEquals("550.50", detail[4]);

        attached().showDateData(march.getTime(), 1);
        assertEquals(2, listed.size());
        assertEquals("1", detail[3]);
    }

    @Test
    public void withoutAConnectedWatchTheStoredWorkoutsAreShown() {
        Calendar march = Calendar.getInstance();
        march.clear();
        march.set(2026, Calendar.MARCH, 15);

        attached().showDateData(march.getTime(), 0);
        assertEquals(3, listed.size());
        assertEquals("3", detail[2]);
    }
}
