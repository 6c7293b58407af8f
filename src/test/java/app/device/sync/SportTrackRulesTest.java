package app.device.sync;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import app.util.AppUtils;
import com.dradanor.orunningplus.bean.GpsBean;
import com.dradanor.orunningplus.bean.UserInfo;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The rules the workouts rest on: a watch's GPS track (year|month|day|h|m|s|height|lat|lon lines)
 * becomes points with the distance from the previous point and a pace (running types, s/km) or a
 * speed (others, km/h); calories of a distance follow the user's weight and gender.
 */
@RunWith(RobolectricTestRunner.class)
public class SportTrackRulesTest {
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("sportrules.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(config);
    }

    private static float metres(double lat1, double lon1, double lat2, double lon2) {
        float[] d = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, d);
        return d[0];
    }

    @Test
    public void aRunsTrackGetsDistancesAndPacesAndSkipsRepeats() {
        List<String> lines = Arrays.asList(
                "2024|5|6|8|0|0|12|48.0|2.0",
                "2024|5|6|8|0|30|12|48.001|2.0",
                "2024|5|6|8|0|30|12|48.002|2.0",   // same second: skipped
                "2024|5|6|8|1|0|12|48.002|2.0");
        HealthDataStore.Recorder.saveGpsLines(lines, 7, 2);
        List<GpsBean> points = RealmExtensionsKt.queryAll(new GpsBean());
        assertEquals(3, points.size());
        assertEquals(0, (int) points.get(0).getDistance());
        assertEquals(0, (int) points.get(0).getPace());
        float leg = metres(48.0, 2.0, 48.001, 2.0);
        assertEquals((int) leg, (int) points.get(1).getDistance());
        assertEquals(Math.round(30 * 1000 / leg), (int) points.get(1).getPace());
        assertEquals((int) metres(48.001, 2.0, 48.002, 2.0), (int) points.get(2).getDistance());
        assertEquals(7, points.get(2).getGpsIndex());
    }

    @Test
    public void aRidesTrackGetsSpeeds() {
        HealthDataStore.Recorder.saveGpsLines(Arrays.asList(
                "2024|5|6|8|0|0|12|48.0|2.0",
                "2024|5|6|8|0|10|12|48.001|2.0"), 8, 6);
        GpsBean second = RealmExtensionsKt.queryAll(new GpsBean()).get(1);
        assertEquals(Math.round(metres(48.0, 2.0, 48.001, 2.0) / 10f * 3.6f), (int) second.getPace());
    }

    @Test
    public void caloriesOfADistanceFollowWeightAndGender() {
        UserInfo user = new UserInfo();
        user.setWeight(70f);
        user.setGender(1);
        UserDataStore.getInstance().saveUserInfo(user);
        assertEquals(120f, AppUtils.Companion.calcWeightBasedValue(2f), 0.001f);
        user.setGender(0);
        UserDataStore.getInstance().saveUserInfo(user);
        assertEquals(156f, AppUtils.Companion.calcWeightBasedValue(2f), 0.01f);
    }
}
