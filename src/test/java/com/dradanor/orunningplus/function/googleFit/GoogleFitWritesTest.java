package com.dradanor.orunningplus.function.googleFit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradanor.orunningplus.bean.DeviceInfo;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.device.sync.HealthDataStore;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;

/** With Google Fit connected (and Health Connect not in use) the day's steps the watch gives are written to the Fit history. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitWritesTest {

    @After
    public void fitOff() {
        PreferenceStore.INSTANCE.putValue("GOOGLE_FIT_IS_OPEN", false);
        PreferenceStore.INSTANCE.putValue("IS_FIRST", true);
    }

    private static List<DataPoint> history(GoogleSignInAccount account) {
        return Fitness.getHistoryClient(RuntimeEnvironment.getApplication(), account).readAll();
    }

    /** Google Fit on in Remote Config, a watch with this address, and this account signed in. */
    private static GoogleSignInAccount fitSignedIn(String mac, String id, String email) {
        Map<String, Object> config = new HashMap<>();
        config.put("google_fit_status", "1");
        config.put("healthconnect_status", "0");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        DeviceInfo watch = UserDataStore.getInstance().getDeviceInfo();
        watch.setBleAddress(mac);
        UserDataStore.getInstance().setDeviceInfo(watch);
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, null, email, "Fit", null, null, null,
                Long.MAX_VALUE / 1000, id, new HashSet<Scope>());
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        return account;
    }

    @Test
    public void theWatchsStepsReachTheFitHistoryOnlyWhileConnected() {
        GoogleSignInAccount account = fitSignedIn("AA:BB:CC:DD:EE:09", "9", "fit@example.com");

        PreferenceStore.INSTANCE.putValue("GOOGLE_FIT_IS_OPEN", false);
        HealthDataStore.Recorder.saveStepsNow(new Date(), 1000, 0.7f, 40f);
        assertTrue(history(account).isEmpty());

        PreferenceStore.INSTANCE.putValue("GOOGLE_FIT_IS_OPEN", true);
        HealthDataStore.Recorder.saveStepsNow(new Date(), 4321, 3.1f, 150f);
        List<DataPoint> written = history(account);
        assertTrue(written.stream().anyMatch(p -> p.getDataType() == DataType.TYPE_STEP_COUNT_DELTA
                && p.getValue(Field.FIELD_STEPS).asInt() == 4321));
        assertTrue(written.stream().anyMatch(p -> p.getDataType() == DataType.TYPE_DISTANCE_DELTA
                && Math.abs(p.getValue(Field.FIELD_DISTANCE).asFloat() - 3100f) < 1f));
    }

    /** The steps of a day a year back (same day of the month) are written at that day, not over today's last 50 minutes. */
    @Test
    public void anEarlierDaysStepsAreWrittenAtThatDay() {
        GoogleSignInAccount account = fitSignedIn("AA:BB:CC:DD:EE:0A", "10", "past@example.com");
        PreferenceStore.INSTANCE.putValue("IS_FIRST", false);
        PreferenceStore.INSTANCE.putValue("GOOGLE_FIT_IS_OPEN", true);

        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -1);
        HealthDataStore.Recorder.saveStepsNow(day.getTime(), 2222, 1.5f, 80f);

        List<DataPoint> written = history(account);
        assertTrue(written.stream().anyMatch(p -> p.getDataType() == DataType.TYPE_STEP_COUNT_DELTA
                && p.getValue(Field.FIELD_STEPS).asInt() == 2222));
        for (DataPoint p : written) {
            assertEquals(day.getTimeInMillis(), p.getEndTime(TimeUnit.MILLISECONDS));
        }
    }
}
