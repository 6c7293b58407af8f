package com.dradanor.orunningplus.function.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.ECGBean;
import com.dradanor.orunningplus.function.main.health.HealthFragment;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Date;

import app.device.sync.UserDataStore;
import app.event.MessageEvent;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Job 3 of issue 10: the ECG tab lists the day's records, calibration saves the user's BP, the report exports. */
@RunWith(RobolectricTestRunner.class)
public class EcgJobsTest {
    private static final String WATCH = "C0:00:00:00:00:01";
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("ecg.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(WATCH);
        device.setDeviceType("DEVICE_EVMERO");
        UserDataStore.getInstance().setDeviceInfo(device);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        Realm.deleteRealm(config);
    }

    private static ECGBean ecg(String mac, Date date, String samples) {
        ECGBean bean = new ECGBean();
        bean.setMacAddress(mac);
        bean.setDate(date);
        bean.setEcgDataArr(samples);
        bean.setHealtHeartIndex(72);
        return bean;
    }

    @Test
    public void healthTabListsTheBoundWatchsRecordsOfTheDay() {
        Date now = new Date();
        RealmExtensionsKt.save(ecg(WATCH, now, "1|5|3"));
        RealmExtensionsKt.save(ecg(WATCH, new Date(now.getTime() - 60_000L), "2|4"));
        RealmExtensionsKt.save(ecg(WATCH, new Date(now.getTime() - 3L * 86_400_000L), "9"));
        RealmExtensionsKt.save(ecg("OTHER", now, "7"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HealthFragment fragment = new HealthFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerView list = fragment.requireView().findViewById(R.id.rv_ecg);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.srl_ecg).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.ll_ecg_noData).getVisibility());
    }

    @Test
    public void calibrationGradeIsSavedToTheUser() {
        CalibrationActivity activity = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        activity.findViewById(R.id.btn_grade).performClick();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_grade)).check(R.id.rbtn_grade3);
        dialog.findViewById(R.id.positive).performClick();

        assertEquals("120/80", UserDataStore.getInstance().getUserInfo().getBloodPressure());
    }

    @Test
    public void reportOfARecordIsExportedAsPdf() {
        ECGBean record = ecg(WATCH, new Date(), "1|5|3|8");
        EcgReportActivity activity = Robolectric.buildActivity(EcgReportActivity.class).create().get();
        EventBus.getDefault().postSticky(new MessageEvent("ECG_DETAIL_DATA", record));
        activity = Robolectric.buildActivity(EcgReportActivity.class).setup().get();
        activity.exportReport();

        File[] files = new File(activity.getFilesDir(), "report").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
