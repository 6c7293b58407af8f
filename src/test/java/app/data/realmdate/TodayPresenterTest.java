package app.data.realmdate;

import static com.dradanor.orunningplus.function.main.TodayTabs.todayAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.device.sync.HealthDataStore;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;
import com.dradanor.orunningplus.bean.BOBean;
import com.dradanor.orunningplus.bean.BPBean;
import com.dradanor.orunningplus.bean.BloodGlucoseBean;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.ECGBean;
import com.dradanor.orunningplus.bean.FreshPressureBean;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.dradanor.orunningplus.bean.TempBean;
import com.dradanor.orunningplus.bean.WeightBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The Today presenter: what the store holds for the day reaches the Today cards. */
@RunWith(RobolectricTestRunner.class)
public class TodayPresenterTest {
    private static final String MAC = "AA:BB:CC:DD:EE:08";
    private RealmConfiguration config;
    private final Cards cards = new Cards();

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        config = new RealmConfiguration.Builder().name("today.realm").schemaVersion(26).build();
        Realm.setDefaultConfiguration(config);
        DeviceInfo watch = new DeviceInfo();
        watch.setBleAddress(MAC);
        watch.setDeviceType("DEVICE_OPLAYER");
        UserDataStore.getInstance().setDeviceInfo(watch);
        PreferenceStore.put("device_support_hr", true);
        PreferenceStore.put("TODAY_TYPE", 3);
        HealthDataStore.Recorder.saveStepsNow(todayAt(0, 5), 4321, 3.1f, 150f);
        HealthDataStore.Recorder.saveHeartRateIfNeeded(64, todayAt(0, 30));
        HealthDataStore.Recorder.saveHeartRateIfNeeded(91, todayAt(0, 40));
        HealthDataStore.Recorder.saveHeartRateIfNeeded(77, todayAt(0, 50));
        HealthDataStore.Recorder.saveSleepAndSync(todayAt(0, 1), 180, 240, 30);
        HealthDataStore.Recorder.saveHistoryBloodPressure(121, 79, todayAt(0, 20));
        HealthDataStore.Recorder.saveHistoryBloodOxygen(97, todayAt(0, 25));
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(config);
    }

    @Test
    public void theDaysCardsShowWhatTheStoreHolds() {
        MenstruationPresenter presenter = new MenstruationPresenter();
        presenter.attachView(cards);
        presenter.showDay(todayAt(12, 0));

        assertEquals(4321, cards.steps.getStep());
        assertEquals(77, cards.heartRate.getHeartrate());
        assertEquals(91, cards.hrMax);
        assertEquals(64, cards.hrMin);
        assertEquals(Integer.valueOf(420), cards.sleepTotal);
    }

    @Test
    public void eachUpdateReloadsOnlyItsOwnMetric() {
        MenstruationPresenter presenter = new MenstruationPresenter();
        presenter.attachView(cards);
        Date now = todayAt(12, 0);

        presenter.showStepDay(now);
        assertEquals(List.of("showSteps"), cards.calls);
        cards.calls.clear();
        presenter.showHeartRateDay(now);
        assertEquals(List.of("showHeartRate"), cards.calls);
        cards.calls.clear();
        presenter.showBloodPressureDay(now);
        assertEquals(List.of("showBloodPressure"), cards.calls);
        assertEquals(121, cards.bp.getSbp());
        cards.calls.clear();
        presenter.showBloodOxygenDay(now);
        assertEquals(List.of("showBO"), cards.calls);
        assertEquals(97, cards.bo.getBloodOxygen());
        cards.calls.clear();
        presenter.detachView();
        presenter.showStepDay(now);
        assertTrue(cards.calls.isEmpty());
    }

    @Test
    public void aSleepUpdateShowsTheSleepCard() {
        MenstruationPresenter presenter = new MenstruationPresenter();
        presenter.attachView(cards);
        presenter.showSleepDay(todayAt(12, 0));
        assertEquals(Boolean.TRUE, cards.sleepCard);
        assertEquals(List.of("showSummary"), cards.calls);
        assertEquals(Integer.valueOf(420), cards.sleepTotal);
    }

    /** Records what the presenter shows, as a Today tab would. */
    static class Cards implements TodayView {
        final List<String> calls = new ArrayList<>();
        StepBean steps;
        HeartRateBean heartRate;
        int hrMax;
        int hrMin;
        Integer sleepTotal;
        BPBean bp;
        BOBean bo;
        Boolean sleepCard;

        @Override public void showDataList(List<?> dataList) { calls.add("showDataList"); }
        @Override public void showHeartRate(HeartRateBean bean, int hMax, int hMin) {
            calls.add("showHeartRate"); heartRate = bean; hrMax = hMax; hrMin = hMin;
        }
        @Override public void showBloodOxygen(int index, boolean success) { if (index == 2) sleepCard = success; }
        @Override public void showFreshPressure(FreshPressureBean bean, int success) { calls.add("showFreshPressure"); }
        @Override public void showTemp(TempBean mBean, float bMax, float bMin) { calls.add("showTemp"); }
        @Override public void showBloodPressure(BPBean mBean, int hMax, int hMin) { calls.add("showBloodPressure"); bp = mBean; }
        @Override public void showSteps(StepBean bean) { calls.add("showSteps"); steps = bean; }
        @Override public void showWeight(WeightBean mBean, float bmi) { calls.add("showWeight"); }
        @Override public void showSummary(Integer step, Integer calorie, Integer sleep) { calls.add("showSummary"); sleepTotal = step; }
        @Override public void showTodayItems(List<TodayData> mTodayDataList) { calls.add("showTodayItems"); }
        @Override public void showBO(BOBean mBean, int hMax, int hMin) { calls.add("showBO"); bo = mBean; }
        @Override public void showEcg(ECGBean mEcg) { calls.add("showEcg"); }
        @Override public void showSport(SportBean bean) { calls.add("showSport"); }
        @Override public void showBloodGlucose(BloodGlucoseBean item) { calls.add("showBloodGlucose"); }
    }
}
