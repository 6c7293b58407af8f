package com.dradanor.orunningplus.function.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;
import app.settings.RecordingWatch;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The Today tabs' tests: a bound watch on a fresh store, and a tab opened as MainActivity hosts it. */
public final class TodayTabs {
    private TodayTabs() {
    }

    /** Today at hour:minute. */
    public static Date todayAt(int hour, int minute) {
        return dayAt(0, hour, minute);
    }

    /** daysAgo days back at hour:minute. */
    public static Date dayAt(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * A fresh store (realmName), the theme colours, a bound OPLAYER watch (mac) that a RecordingWatch
     * stands for, heart rate supported, and the home layout todayType. Undo with {@link #close}.
     */
    public static RealmConfiguration boundWatch(String realmName, String mac, int todayType) {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration config = new RealmConfiguration.Builder().name(realmName).schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        ThemeColors.INSTANCE.applyThemeColors();
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress(mac);
        watch.setBleName("Band");
        watch.setBind(true);
        watch.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(watch);
        DeviceManager2.getInstance().setCurrentManager(new RecordingWatch());
        PreferenceStore.put("device_support_hr", true);
        PreferenceStore.put("TODAY_TYPE", todayType);
        return config;
    }

    /** A workout of the watch mac at date, as the sync stores it. */
    public static void workout(String mac, int id, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        SportBean sport = new SportBean();
        sport.setId(id);
        sport.setMacAddress(mac);
        sport.setDate(date);
        sport.setYear(c.get(Calendar.YEAR));
        sport.setMonth(c.get(Calendar.MONTH) + 1);
        sport.setDay(c.get(Calendar.DAY_OF_MONTH));
        sport.setModel(2);
        sport.setStep(1200);
        sport.setAvgPace(360);
        RealmExtensionsKt.save(sport);
    }

    /** The screen the tab started last, built as Android starts it (its sticky events delivered). */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A opened(FragmentActivity host) throws ClassNotFoundException {
        Intent next = shadowOf(host).getNextStartedActivity();
        Class<A> screen = (Class<A>) Class.forName(next.getComponent().getClassName());
        A activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The day total on the step details' day page. */
    public static String daySteps(DetailsActivity details) {
        return ((TextView) details.getFragments().get(0).requireView().findViewById(R.id.tv_step)).getText().toString();
    }

    public static RecordingWatch watch() {
        return (RecordingWatch) DeviceManager2.getInstance().getCurrentManager();
    }

    public static void close(RealmConfiguration config) {
        EventBus.getDefault().removeAllStickyEvents();
        DeviceManager2.getInstance().setCurrentManager(null);
        Realm.deleteRealm(config);
    }

    /** The tab shown in a plain activity, the main looper idled. */
    public static <F extends Fragment> F open(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
