package com.dradanor.orunningplus.function.details;

import static org.junit.Assert.assertEquals;

import com.dradanor.orunningplus.bean.BPBean;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.TempBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.device.sync.UserDataStore;
import app.health.core.function.details.bp.BPDetailsPresenterImpl;
import app.health.core.function.details.bp.BPDetailsView;
import app.sport.base.function.details.temp.TempDetailsPresenterImpl;
import app.sport.base.function.details.temp.TempDetailsView;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The day pages' rules: a day runs from 00:00 to 23:59:59 (across a month end too), other watches' readings stay out, an empty day shows dashes. */
@RunWith(RobolectricTestRunner.class)
public class DayRangeRulesTest {
    private static final String WATCH = "R0:00:00:00:00:01";
    private RealmConfiguration config;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("rules.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(WATCH);
        UserDataStore.getInstance().setDeviceInfo(device);
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(config);
    }

    private static Date at(int month, int day, int h, int m, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, month, day, h, m, s);
        return c.getTime();
    }

    private static void temp(String mac, Date date, float value) {
        TempBean t = new TempBean();
        t.setMacAddress(mac);
        t.setDate(date);
        t.setTemp(value);
        RealmExtensionsKt.save(t);
    }

    private static final class Temps implements TempDetailsView {
        List<? extends TempBean> shown = new ArrayList<>();
        String max;
        public void showTemps(List<? extends TempBean> temps) { shown = temps; }
        public void showTempSummary(String maxTemp, String maxTime, String minTemp, String minTime, String avgTemp) { max = maxTemp + " " + maxTime; }
    }

    @Test
    public void aDayEndsAtMidnightAcrossTheMonthEnd() {
        temp(WATCH, at(Calendar.JANUARY, 31, 0, 0, 0), 36.1f);
        temp(WATCH, at(Calendar.JANUARY, 31, 23, 59, 59), 36.9f);
        temp(WATCH, at(Calendar.FEBRUARY, 1, 0, 0, 0), 37.5f);
        temp("OTHER", at(Calendar.JANUARY, 31, 12, 0, 0), 39.0f);
        TempDetailsPresenterImpl presenter = new TempDetailsPresenterImpl();
        Temps view = new Temps();
        presenter.attachView(view);

        presenter.loadTemps(at(Calendar.JANUARY, 31, 12, 0, 0));
        assertEquals(2, view.shown.size());
        assertEquals("36.9℃ 23:59", view.max);

        presenter.loadTemps(at(Calendar.FEBRUARY, 1, 8, 0, 0));
        assertEquals(1, view.shown.size());
        assertEquals("37.5℃ 00:00", view.max);
    }

    @Test
    public void aDayWithoutReadingsShowsDashes() {
        String[] range = new String[4];
        BPDetailsPresenterImpl presenter = new BPDetailsPresenterImpl();
        presenter.attachView(new BPDetailsView() {
            public void setBpRange(String maxBp, String maxTime, String minBp, String minTime) {
                range[0] = maxBp; range[1] = maxTime; range[2] = minBp; range[3] = minTime;
            }
            public void showBpList(List<? extends BPBean> list) { }
        });
        presenter.loadBpData(at(Calendar.MARCH, 1, 9, 0, 0));
        assertEquals("--/--", range[0]);
        assertEquals("--:--", range[1]);
        assertEquals("--/--", range[2]);
    }
}
