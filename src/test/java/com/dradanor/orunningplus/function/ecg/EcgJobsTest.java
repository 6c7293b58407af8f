package com.dradanor.orunningplus.function.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.bean.ECGBean;
import com.dradanor.orunningplus.function.main.MainActivity;
import com.dradanor.orunningplus.function.main.health.HealthFragment;
import com.dradanor.orunningplus.function.web.WebViewActivity;
import com.dradanor.orunningplus.function.themeColor.ThemeReadabilityTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import com.dradanor.orunningplus.view.ecg.EcgShowView;
import java.util.Date;

import app.core.IntentExtras;
import app.device.sync.DeviceManager2;
import app.util.AppUtils;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;
import app.util.ThemeColors;
import com.dradanor.orunningplus.manager.EvmeroManager;
import com.evmero.protocol.operate.CommandCode;
import standin.StandInWatch;
import app.event.MessageEvent;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The ECG tab lists the day's records, calibration saves the user's BP, the report exports. */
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
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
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

        // the tab's buttons open the measurement and calibration screens
        fragment.requireView().findViewById(R.id.btn_measure).performClick();
        assertEquals(EcgMeasurActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        fragment.requireView().findViewById(R.id.btn_calibration).performClick();
        assertEquals(CalibrationActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void calibrationGradeIsSavedToTheUser() {
        CalibrationActivity activity = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        activity.findViewById(R.id.btn_grade).performClick();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_grade)).check(R.id.rbtn_grade3);
        dialog.findViewById(R.id.positive).performClick();

        assertEquals("120/80", UserDataStore.getInstance().getUserInfo().getBloodPressure());
        // the screen shows the stored systolic as the high pressure and the diastolic as the low
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.tv_hight)).getText().toString().endsWith(": 120"));
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.tv_low)).getText().toString().endsWith(": 80"));
    }

    /** BP calibration by hand: both values typed are saved to the user; an empty field saves nothing. */
    @Test
    public void manualCalibrationValuesAreSavedAndAnEmptyFieldRefused() {
        CalibrationActivity activity = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        activity.findViewById(R.id.btn_accurate).performClick();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_jiaozhundiaolog_sbp)).setText("135");
        ((android.widget.EditText) dialog.findViewById(R.id.et_jiaozhundiaolog_dbp)).setText("85");
        dialog.findViewById(R.id.positive).performClick();
        assertEquals("135/85", UserDataStore.getInstance().getUserInfo().getBloodPressure());

        activity.findViewById(R.id.btn_accurate).performClick();
        dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_jiaozhundiaolog_sbp)).setText("150");
        dialog.findViewById(R.id.positive).performClick();
        assertEquals("135/85", UserDataStore.getInstance().getUserInfo().getBloodPressure());
        assertEquals(activity.getString(R.string.cant_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * The Health tab, the calibration screen it opens and the grade dialog read in the white, black
     * and gray themes, their buttons and the dialog carry their words, and the tab's record list lies below its buttons.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void calibrationReadsWithItsWordsAndTheHealthTabsListLiesBelowItsButtons() {
        ThemeColors.INSTANCE.applyThemeColors();   // as the app's start does, in this test's store
        RealmExtensionsKt.save(ecg(WATCH, new Date(), "1|5|3"));
        Context app = RuntimeEnvironment.getApplication();
        String words = String.join("|", app.getString(R.string.measure_start), app.getString(R.string.ecg_calibration), app.getString(R.string.jiaozhun_accurate),
                app.getString(R.string.jiaozhun_grade), app.getString(R.string.jiaozhun_grade), "1", "2", "3", "4", "5", app.getString(R.string.ok), app.getString(R.string.button_cancel), "");
        StringBuilder unreadable = new StringBuilder();
        for (int theme : new int[]{0, 1, 2}) {   // white, black, gray (the shipped one, left for the next test)
            PreferenceStore.INSTANCE.putValue("THEME", theme);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.tab_health);
            ThemeReadabilityTest.check(main, "health/" + theme, unreadable);
            Rect button = new Rect(), refresh = new Rect(), row = new Rect();
            main.findViewById(R.id.btn_calibration).getGlobalVisibleRect(button);
            main.findViewById(R.id.srl_ecg).getGlobalVisibleRect(refresh);
            ((RecyclerView) main.findViewById(R.id.rv_ecg)).getChildAt(0).getGlobalVisibleRect(row);
            assertTrue(row.top >= button.bottom && refresh.contains(row));   // the refresh layout's content, below the buttons

            main.findViewById(R.id.btn_calibration).performClick();
            CalibrationActivity calibration = next(main, CalibrationActivity.class);
            calibration.findViewById(R.id.btn_grade).performClick();
            Window dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow();
            StringBuilder shown = new StringBuilder();
            for (View view : new View[]{main.findViewById(R.id.btn_measure), main.findViewById(R.id.btn_calibration),
                    calibration.findViewById(R.id.btn_accurate), calibration.findViewById(R.id.btn_grade), dialog.findViewById(R.id.tv_caliration_grade),
                    dialog.findViewById(R.id.rbtn_grade1), dialog.findViewById(R.id.rbtn_grade2), dialog.findViewById(R.id.rbtn_grade3),
                    dialog.findViewById(R.id.rbtn_grade4), dialog.findViewById(R.id.rbtn_grade5), dialog.findViewById(R.id.positive), dialog.findViewById(R.id.negtive)}) {
                shown.append(((TextView) view).getText()).append('|');
            }
            assertEquals(words, shown.toString());
            ThemeReadabilityTest.check(dialog, "grade/" + theme, unreadable);
            ((RadioGroup) dialog.findViewById(R.id.rg_grade)).check(R.id.rbtn_grade3);
            dialog.findViewById(R.id.positive).performClick();
            ThemeReadabilityTest.check(calibration, "calibrated/" + theme, unreadable);   // the values shown
        }
        assertEquals("", unreadable.toString());
    }

    /** A record's health report shows its title and share buttons, and its export is shared through the app's FileProvider. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void healthReportShowsItsTitleAndSharesItsExportThroughTheFileProvider() throws Exception {
        EcgReplayActivity replay = replay(healthTab());
        replay.findViewById(R.id.btn_healthreport).performClick();
        EcgReportActivity report = next(replay, EcgReportActivity.class);
        assertEquals(report.getString(R.string.my_health_report) + "|" + report.getString(R.string.share_pdf),
                shown(report.getWindow().getDecorView(), R.id.tv_top_title, R.id.btn_shareinpdf));
        assertTrue(onScreen(report.findViewById(R.id.iv_share), report.getWindow().getDecorView()));
        report.findViewById(R.id.btn_shareinpdf).performClick();
        android.content.Intent send = shadowOf(report).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        android.net.Uri picture = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals("content://com.benda.fitpro.provider", picture.getScheme() + "://" + picture.getAuthority());
        assertTrue((send.getFlags() & android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(report.getContentResolver().openFileDescriptor(picture, "r").getStatSize() > 0);
    }

    /** The manual calibration dialog, from the Health tab, shows its title, field labels and buttons on the page it paints. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void manualCalibrationDialogShowsItsWordsOnItsPage() {
        HealthFragment tab = healthTab();
        tab.requireView().findViewById(R.id.btn_calibration).performClick();
        next(tab.requireActivity(), CalibrationActivity.class).findViewById(R.id.btn_accurate).performClick();
        ShadowLooper.idleMainLooper();   // the dialog is laid out
        Window dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(String.join("|", app.getString(R.string.jiaozhun_dailog_title), app.getString(R.string.jiaozhun_par1),
                app.getString(R.string.jiaozhun_par2), app.getString(R.string.button_cancel), app.getString(R.string.ok)),
                shown(dialog.findViewById(R.id.ll_dialog), R.id.tv_dialog, R.id.tv_dialog_systolic, R.id.tv_dialog_dlastollc, R.id.negtive, R.id.positive));
    }

    /** A record's detailed report names its values, and it and the HRV page show QT and HR. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void detailedReportNamesItsValuesAndItAndTheHrvPageShowQtAndHr() {
        EcgReplayActivity replay = replay(healthTab());
        replay.findViewById(R.id.btn_detailreport).performClick();
        EcgDetailsActivity details = next(replay, EcgDetailsActivity.class);
        StringBuilder words = new StringBuilder();
        for (int word : new int[]{R.string.manage_hr, R.string.str_main_bp, R.string.hrv_health_index, R.string.hrv_help_fatigue_title, R.string.hrv_help_load_title,
                R.string.hrv_help_quality_title, R.string.ecg_measure_hrv_par0, R.string.qt_time_interval, R.string.millisecond_unit}) {
            words.append(details.getString(word)).append('|');
        }
        assertEquals(words + "402|71", shown(details.getWindow().getDecorView(), R.id.tv_ecg_details_manage_hr, R.id.tv_ecg_details_str_main_bp, R.id.tv_ecg_details_hrv_health_index,
                R.id.tv_ecg_details_hrv_help_fatigue_title, R.id.tv_ecg_details_hrv_help_load_title, R.id.tv_ecg_details_hrv_help_quality_title,
                R.id.tv_ecg_details_str_ecg_measure_hrv_par0, R.id.tv_qt_time_interval, R.id.tv_millisecond_unit, R.id.tv_qt, R.id.tv_hr));
        details.findViewById(R.id.btn_report).performClick();
        assertEquals("402|71", shown(next(details, HrvActivity.class).getWindow().getDecorView(), R.id.tv_qt, R.id.tv_hr));
    }

    /** The detailed report names HR beside its unit, the HRV page each index, QT and HR, and both show the help icon that opens the ECG FAQ. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void detailedReportAndHrvPageNameTheirValuesAndTheirHelpOpensTheEcgFaq() {
        EcgReplayActivity replay = replay(healthTab());
        replay.findViewById(R.id.btn_detailreport).performClick();
        EcgDetailsActivity details = next(replay, EcgDetailsActivity.class);
        assertEquals(details.getString(R.string.ecg_heart_rate) + "|71|" + details.getString(R.string.ecg_bpm),
                shown(details.getWindow().getDecorView(), R.id.tv_unit, R.id.tv_hr, R.id.tv_bpm));
        opensTheEcgFaq(details);
        details.findViewById(R.id.btn_report).performClick();
        HrvActivity hrv = next(details, HrvActivity.class);
        StringBuilder words = new StringBuilder();
        for (int word : new int[]{R.string.hrv_health_index, R.string.qt_time_interval, R.string.millisecond_unit, R.string.ecg_heart_rate, R.string.ecg_bpm, R.string.hrv_help_fatigue_title,
                R.string.hrv_help_load_title, R.string.hrv_help_quality_title, R.string.hrv_help_heart_title, R.string.hrv_health_advices}) {
            words.append(details.getString(word)).append('|');
        }
        assertEquals(words + "402|71", shown(hrv.getWindow().getDecorView(), R.id.tv_hrv_health_index, R.id.tv_qt_time_interval2, R.id.tv_millisecond_unit2, R.id.tv_unit2,
                R.id.tv_bpm2, R.id.tv_hrv_help_fatigue_title, R.id.tv_hrv_help_load_title, R.id.tv_hrv_help_quality_title, R.id.tv_hrv_help_heart_title, R.id.tv_hrv_health_advices, R.id.tv_qt, R.id.tv_hr));
        opensTheEcgFaq(hrv);
    }

    /** The screen's help icon shows (not 0 px) and a tap opens the ECG FAQ page. */
    private static void opensTheEcgFaq(android.app.Activity screen) {
        View help = screen.findViewById(R.id.iv_help);
        assertTrue(help.getHeight() > 0 && onScreen(help, screen.getWindow().getDecorView()));
        help.performClick();
        android.content.Intent faq = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(AppUtils.Companion.getFaqEcgUrl(), faq.getStringExtra(IntentExtras.WEB_URL));
    }

    /** The Health tab (gray theme, as the app starts) listing one record of the bound watch: HR 71, QT 402. */
    private static HealthFragment healthTab() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        ThemeColors.INSTANCE.applyThemeColors();
        ECGBean record = ecg(WATCH, new Date(), "10|20|30|40");
        record.setEcgHR(71);
        record.setEcgDBP(402);
        RealmExtensionsKt.save(record);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HealthFragment tab = new HealthFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
        return tab;
    }

    private static EcgReplayActivity replay(HealthFragment tab) {
        ((RecyclerView) tab.requireView().findViewById(R.id.rv_ecg)).findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(tab.requireActivity(), EcgReplayActivity.class);
    }

    /** The texts of [ids] joined by '|', each asserted shown (non-zero, inside [screen], the window or a page). */
    private static String shown(View screen, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            TextView view = screen.findViewById(id);
            assertTrue(screen.getResources().getResourceEntryName(id), onScreen(view, screen));
            texts.append(texts.length() > 0 ? "|" : "").append(view.getText());
        }
        return texts.toString();
    }

    private static boolean onScreen(View view, View screen) {
        Rect seen = new Rect(), whole = new Rect();
        return view.getGlobalVisibleRect(seen) && !seen.isEmpty() && screen.getGlobalVisibleRect(whole) && whole.contains(seen);
    }

    @Test
    public void replayDrawsTheRecordTickByTickAndStopsAtItsEnd() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        EventBus.getDefault().postSticky(new MessageEvent("ECG_DETAIL_DATA", ecg(WATCH, new Date(), "10|20|30|40|50")));
        EcgReplayActivity replay = Robolectric.buildActivity(EcgReplayActivity.class).setup().get();
        EcgShowView trace = replay.findViewById(R.id.ecg_view);

        // the replay starts as the screen opens
        clock.advanceTimeBy(8, TimeUnit.MILLISECONDS);
        assertEquals(java.util.Arrays.asList(10, 20), trace.getSamples());
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        // intervalRange(position, size - 1): the last sample is not replayed, and the end resets the position
        assertEquals(java.util.Arrays.asList(10, 20, 30, 40), trace.getSamples());
        assertEquals(0, replay.getPosition());
        assertEquals(replay.getString(R.string.play), ((android.widget.Button) replay.findViewById(R.id.btn_play)).getText().toString());

        // play again: the button shows pause and the record is drawn again from the start
        replay.findViewById(R.id.btn_play).performClick();
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        assertEquals(8, trace.getSamples().size());
    }

    /** From a Health tab record, the replay, its health report, its detail report and HRV read in the gray, black and white themes, and the buttons show their word. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void ecgPagesReadInEachThemeAndTheirButtonsShowTheirWord() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RealmExtensionsKt.save(ecg(WATCH, new Date(), "10|20|30|40"));
        ThemeColors.INSTANCE.applyThemeColors();   // the app's start stores the themes (this class's own realm does not hold them)
        StringBuilder unreadable = new StringBuilder();
        for (int theme : new int[]{0, 1, 2}) {   // white, black, gray
            PreferenceStore.put("THEME", theme);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HealthFragment tab = new HealthFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            ShadowLooper.idleMainLooper();
            ((RecyclerView) tab.requireView().findViewById(R.id.rv_ecg)).findViewHolderForAdapterPosition(0).itemView.performClick();
            EcgReplayActivity replay = next(host, EcgReplayActivity.class);
            assertEquals(replay.getString(R.string.my_health_report) + "/" + replay.getString(R.string.detailed_report) + "/" + replay.getString(R.string.play),
                    word(replay, R.id.btn_healthreport) + "/" + word(replay, R.id.btn_detailreport) + "/" + word(replay, R.id.btn_play));
            ThemeReadabilityTest.check(replay, "replay/" + theme, unreadable);
            replay.findViewById(R.id.btn_healthreport).performClick();
            ThemeReadabilityTest.check(next(replay, EcgReportActivity.class), "report/" + theme, unreadable);
            replay.findViewById(R.id.btn_detailreport).performClick();
            EcgDetailsActivity details = next(replay, EcgDetailsActivity.class);
            assertEquals(details.getString(R.string.hrv), word(details, R.id.btn_report));
            ThemeReadabilityTest.check(details, "details/" + theme, unreadable);
            details.findViewById(R.id.btn_report).performClick();
            ThemeReadabilityTest.check(next(details, HrvActivity.class), "hrv/" + theme, unreadable);
        }
        assertEquals("", unreadable.toString());
    }

    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> screen) {
        android.content.Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    private static String word(android.app.Activity screen, int button) {
        return ((android.widget.Button) screen.findViewById(button)).getText().toString();
    }

    @Test
    public void hrvAdviceFollowsTheHeartIndexBand() {
        ECGBean record = ecg(WATCH, new Date(), "1|2");
        record.setHealthHrvIndex(62);
        record.setHealtHeartIndex(95);
        EventBus.getDefault().postSticky(new MessageEvent("ECG_DETAIL_DATA", record));
        HrvActivity hrv = Robolectric.buildActivity(HrvActivity.class).setup().get();

        assertEquals("62", ((android.widget.TextView) hrv.findViewById(R.id.tv_hrv_index)).getText().toString());
        String advice = ((android.widget.TextView) hrv.findViewById(R.id.tv_hrv_text)).getText().toString();
        assertTrue(advice.startsWith(hrv.getString(R.string.hrv_help_health_proposal_text3)));
        assertEquals(40, ((com.dradanor.orunningplus.view.Progress.LevelProgressBar) hrv.findViewById(R.id.lpb_hrv)).getCurrX());
    }

    /** A measurement on the Evmero watch is saved when its result comes: the Health tab lists it and its details show it. */
    @Test
    public void aMeasuredEcgIsSavedListedAndShown() {
        StandInWatch watch = StandInWatch.get();
        String ch = CommandCode.SERVICE_UUID.toString();
        watch.reset();
        watch.answerNext(ch, CommandCode.frame(0xA1, 0, 0, 0x01, 0x2C, 0x01, 1, 2, 3, 4, 5));
        watch.answerNext(ch, CommandCode.frame(0xA7, 3, 0b00001101, 0b00010000, 6, 16));
        watch.answerNext(ch, CommandCode.frame(0xB8, 1, 0));
        EvmeroManager manager = EvmeroManager.Companion.getInstance();
        DeviceManager2.getInstance().setCurrentManager(manager);
        manager.connectDevice(watch.getAddress(), watch.getName());
        ShadowLooper.idleMainLooper();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HealthFragment tab = new HealthFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        EcgMeasurActivity measure = Robolectric.buildActivity(EcgMeasurActivity.class).setup().get();
        measure.findViewById(R.id.btn_measure).performClick();
        watch.send(ch, CommandCode.frame(0x93, 3, 0x10, 0, 0xF0, 0xFF, 0x20, 0));   // samples 16, -16, 32 ...
        watch.send(ch, CommandCode.frame(0x93, 2, 100, 1, 72, 40, 0x90, 0x01, 0));  // done, the watch free
        watch.send(ch, CommandCode.frame(0x93, 4, 72, 40, 0x90, 0x01));             // HR 72, HRV 40, QT 400
        ShadowLooper.idleMainLooper();

        RecyclerView list = tab.requireView().findViewById(R.id.rv_ecg);
        assertEquals(1, list.getAdapter().getItemCount());
        ECGBean saved = ((com.dradanor.orunningplus.function.main.health.ECGAdapter) list.getAdapter()).getData().get(0);
        assertEquals(UserDataStore.getInstance().getDeviceInfo().getBleAddress(), saved.getMacAddress());
        assertTrue(saved.getEcgDataArr().startsWith("16|-16|32|"));
        EventBus.getDefault().postSticky(new MessageEvent("ECG_DETAIL_DATA", saved));
        EcgDetailsActivity details = Robolectric.buildActivity(EcgDetailsActivity.class).setup().get();
        assertEquals("72", ((android.widget.TextView) details.findViewById(R.id.tv_hr)).getText().toString());
        assertEquals("40", ((android.widget.TextView) details.findViewById(R.id.tv_hrv_index)).getText().toString());
        assertEquals("400", ((android.widget.TextView) details.findViewById(R.id.tv_qt)).getText().toString());
    }

    @Test
    public void measurementShowsTheWatchsLiveValuesUntilItCompletes() {
        EcgMeasurActivity measure = Robolectric.buildActivity(EcgMeasurActivity.class).setup().get();
        android.widget.Button button = measure.findViewById(R.id.btn_measure);
        button.performClick();
        assertTrue(measure.isMeasuring);
        assertEquals(measure.getString(R.string.measure_stop), button.getText().toString());

        EventBus.getDefault().post(new MessageEvent("ECG_INFO_DATA", new int[]{3, 9, 4}));
        EventBus.getDefault().post(new MessageEvent("ECG_INFO_HR_DATA", 71));
        EventBus.getDefault().post(new MessageEvent("ECG_INFO_QT_DATA", 402));
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Arrays.asList(3, 9, 4), ((EcgShowView) measure.findViewById(R.id.ecg_view)).getSamples());
        assertEquals("71", ((android.widget.TextView) measure.findViewById(R.id.tv_hr)).getText().toString());
        assertEquals("402", ((android.widget.TextView) measure.findViewById(R.id.tv_qt)).getText().toString());

        EventBus.getDefault().post(new MessageEvent("ECG_INFO_PROGRESS", 100));
        ShadowLooper.idleMainLooper();
        assertTrue(!measure.isMeasuring);
        assertEquals(measure.getString(R.string.measure_start), button.getText().toString());
    }
}
