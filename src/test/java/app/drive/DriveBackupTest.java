package app.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.GoogleDirveSynBean;
import com.dradanor.orunningplus.bean.HeartRateBean;
import com.dradanor.orunningplus.bean.SleepBean;
import com.dradanor.orunningplus.bean.StepBean;
import com.dradanor.orunningplus.function.googleDrive.GoogleDirveActivity;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.ApplicationSettingsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.api.services.drive.DriveScopes;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.PreferenceStore;

/**
 * Google Drive backup: the Drive screen signs in, backs the database's records up to the
 * (local) Drive, syncs a Drive backup back into the database by the merge rules, and shows a
 * failed sync.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private DriveServer server;
    private GoogleSignInAccount account;

    @Before
    public void setUp() throws Exception {
        server = DriveServer.start();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("google_drive_root_url", server.rootUrl()));
        RealmExtensionsKt.deleteAll(new StepBean());
        RealmExtensionsKt.deleteAll(new HeartRateBean());
        RealmExtensionsKt.deleteAll(new SleepBean());
        RealmExtensionsKt.deleteAll(new GoogleDirveSynBean());
        PreferenceStore.INSTANCE.put("google_drive_file_id", "");
        zbn.zbc(RuntimeEnvironment.getApplication()).zbd(); // signed out
        account = GoogleSignInAccount.zaa("1", null, "user@example.com", "User", null, null, null,
                Long.MAX_VALUE / 1000, "1", new HashSet<>(Collections.singleton(new Scope(DriveScopes.DRIVE_FILE))));
    }

    @After
    public void tearDown() {
        DriveHelper.getInstance().setStatusListener(null);
        DriveHelper.getInstance().onSignedOut();
        zbn.zbc(RuntimeEnvironment.getApplication()).zbd();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("google_drive_root_url", "http://127.0.0.1:8765/"));
        server.close();
    }

    @Test
    public void backupFromTheDriveScreenUploadsTheRecords() {
        save(step(true, date(5, 10), 1200));
        // the app settings' Google Drive row opens the Drive screen
        Activity settings = Robolectric.buildActivity(ApplicationSettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_ic_settings_google_drive).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(GoogleDirveActivity.class.getName(), open.getComponent().getClassName());
        GoogleDirveActivity screen = Robolectric.buildActivity(GoogleDirveActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_google_dirve_authorize).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_google_dirve_logged).getVisibility());

        // sign in: the dialog's OK opens Google's sign-in, which answers with the account
        screen.findViewById(R.id.bt_google_dirve_authorize).performClick();
        confirmDialog();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(0, signIn.requestCode);
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_google_dirve_logged).getVisibility());
        assertEquals("user@example.com", text(screen, R.id.tv_google_dirve_gmail));

        // no backup on Drive yet: the first sync makes the backup file and uploads the records
        screen.findViewById(R.id.bt_google_dirve_start_syn).performClick();
        confirmDialog();
        waitFor(() -> DriveHelper.getInstance().getSyncStatus() == 1);
        assertEquals(1, server.files.size());
        DriveServer.DriveFile backup = server.files.values().iterator().next();
        assertEquals(DriveHelper.getInstance().getFileName(), backup.name);
        assertEquals(backup.id, DriveHelper.getInstance().getDriveFileId());
        JsonArray steps = JsonParser.parseString(backup.content).getAsJsonObject().getAsJsonArray("step");
        assertEquals(1, steps.size());
        assertEquals(1200, steps.get(0).getAsJsonObject().get("step").getAsInt());
        assertTrue(server.requests.get(server.requests.size() - 1).contains("Bearer "));
        waitFor(() -> text(screen, R.id.tv_google_dirve_last_time).startsWith(screen.getString(R.string.last_synced)));
    }

    @Test
    public void syncMergesTheDriveBackupByTheHistoryAndSleepRules() {
        save(step(true, date(5, 10), 500));
        save(heart(false, date(5, 9), 70));
        save(sleep(false, date(5, 0), 100));
        JsonObject backup = new JsonObject();
        backup.add("step", array(
                stepJson(true, date(5, 10), 999),    // same watch and hour as a local history row: kept out
                stepJson(true, date(5, 11), 300)));  // added
        backup.add("heartRate", array(
                heartJson(false, date(5, 20), 80),   // a measured reading on a day the watch has one: kept out
                heartJson(false, date(6, 8), 90),    // added
                heartJson(true, date(5, 10), 60)));  // history at a new time: added
        backup.add("sleep", array(
                sleepJson(false, date(5, 0), 200),   // the night already summarised: kept out
                sleepJson(false, date(6, 0), 150),   // added
                sleepJson(true, date(6, 2), 0)));    // a segment: added
        server.put(DriveHelper.getInstance().getFileName(), backup.toString());
        DriveHelper.getInstance().onSignedIn(account);

        new DriveSyncConfirmListener(new com.dradanor.orunningplus.view.CommonDialog(RuntimeEnvironment.getApplication())).onOkClick();
        waitFor(() -> DriveHelper.getInstance().getSyncStatus() == 1);

        List<Integer> steps = new ArrayList<>();
        for (StepBean s : RealmExtensionsKt.queryAll(new StepBean())) steps.add(s.getStep());
        Collections.sort(steps);
        assertEquals(List.of(300, 500), steps);
        List<Integer> heart = new ArrayList<>();
        for (HeartRateBean h : RealmExtensionsKt.queryAll(new HeartRateBean())) heart.add(h.getHeartrate());
        Collections.sort(heart);
        assertEquals(List.of(60, 70, 90), heart);
        List<Integer> deep = new ArrayList<>();
        for (SleepBean s : RealmExtensionsKt.queryAll(new SleepBean())) deep.add(s.getDeep());
        Collections.sort(deep);
        assertEquals(List.of(0, 100, 150), deep);
        // the merged database goes back to Drive
        String uploaded = server.files.values().iterator().next().content;
        assertEquals(2, JsonParser.parseString(uploaded).getAsJsonObject().getAsJsonArray("step").size());
    }

    @Test
    public void failedSyncShowsItsState() {
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        DriveHelper.getInstance().onSignedIn(account);
        DriveServer.DriveFile file = server.put(DriveHelper.getInstance().getFileName(), "");
        DriveHelper.getInstance().setDriveFileId(file.id);
        server.failNext("upload", 500);
        GoogleDirveActivity screen = Robolectric.buildActivity(GoogleDirveActivity.class).setup().get();

        screen.findViewById(R.id.bt_google_dirve_start_syn).performClick();
        confirmDialog();
        waitFor(() -> screen.getString(R.string.drive_last_sync_error).equals(text(screen, R.id.tv_google_dirve_last_time)));
        assertEquals(3, DriveHelper.getInstance().getSyncStatus());

        // the download fails: failed too, and nothing is uploaded over the backup
        DriveHelper.getInstance().setSyncResult(0);
        server.failNext("read", 500);
        int requests = server.requests.size();
        new DriveSyncConfirmListener(new com.dradanor.orunningplus.view.CommonDialog(screen)).onOkClick();
        waitFor(() -> DriveHelper.getInstance().getSyncStatus() == 3);
        assertEquals(2, server.requests.size() - requests); // listing and download only

        // signed out, an upload has nothing to go to
        DriveHelper.getInstance().onSignedOut();
        new DriveSyncDialogListener(new com.dradanor.orunningplus.view.CommonDialog(screen)).onOkClick();
        waitFor(() -> DriveHelper.getInstance().getSyncStatus() == 2);
    }

    @Test
    public void failedListingShowsItsState() {
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        DriveHelper.getInstance().onSignedIn(account);
        DriveHelper.getInstance().setDriveFileId("f1"); // a backup was made before: the sync reads it
        server.failNext("list", 500);
        GoogleDirveActivity screen = Robolectric.buildActivity(GoogleDirveActivity.class).setup().get();

        screen.findViewById(R.id.bt_google_dirve_start_syn).performClick();
        confirmDialog();
        waitFor(() -> screen.getString(R.string.drive_last_sync_error).equals(text(screen, R.id.tv_google_dirve_last_time)));
        assertEquals(3, DriveHelper.getInstance().getSyncStatus());
    }

    @Test
    public void signOutForgetsTheDriveLink() {
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        DriveHelper.getInstance().onSignedIn(account);
        DriveHelper.getInstance().setDriveFileId("f9");
        DriveHelper.getInstance().setAutoSync(true);
        GoogleDirveActivity screen = Robolectric.buildActivity(GoogleDirveActivity.class).setup().get();
        assertTrue(((android.widget.CompoundButton) screen.findViewById(R.id.sb_google_dirve_every_syn)).isChecked());

        screen.findViewById(R.id.bt_google_dirve_sign_out).performClick();
        confirmDialog();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, DriveHelper.getInstance().getServiceHolder());
        assertEquals("", DriveHelper.getInstance().getDriveFileId());
        assertEquals(false, DriveHelper.getInstance().isAutoSync());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bt_google_dirve_authorize).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_google_dirve_logged).getVisibility());
    }

    @Test
    public void automaticSyncRunsWhenTheServiceStarts() {
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        DriveHelper.getInstance().onSignedIn(account);
        DriveHelper.getInstance().setAutoSync(true); // no sync yet: the first one runs at once
        JsonObject backup = new JsonObject();
        backup.add("step", array(stepJson(true, date(7, 9), 4321)));
        server.put(DriveHelper.getInstance().getFileName(), backup.toString());

        org.robolectric.android.controller.ServiceController<com.dradanor.orunningplus.service.BleService> service =
                Robolectric.buildService(com.dradanor.orunningplus.service.BleService.class).create();

        waitFor(() -> DriveHelper.getInstance().getSyncStatus() == 1);
        assertEquals(4321, RealmExtensionsKt.queryAll(new StepBean()).get(0).getStep());
        service.destroy();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** 2026-01-day at hour. */
    private static Date date(int day, int hour) {
        return new Date(126, 0, day, hour, 0);
    }

    private static void save(io.realm.RealmModel bean) {
        RealmExtensionsKt.save(bean);
    }

    private static StepBean step(boolean history, Date date, int steps) {
        StepBean b = new StepBean();
        b.setMacAddress(MAC);
        b.setHistory(history);
        b.setDate(date);
        b.setStep(steps);
        b.setYear(2026);
        b.setMonth(1);
        b.setDay(date.getDate());
        b.setHour(date.getHours());
        return b;
    }

    private static HeartRateBean heart(boolean history, Date date, int rate) {
        HeartRateBean b = new HeartRateBean();
        b.setMacAddress(MAC);
        b.setHistory(history);
        b.setDate(date);
        b.setHeartrate(rate);
        b.setYear(2026);
        b.setMonth(1);
        b.setDay(date.getDate());
        return b;
    }

    private static SleepBean sleep(boolean subsection, Date date, int deep) {
        SleepBean b = new SleepBean();
        b.setMacAddress(MAC);
        b.setSubsection(subsection);
        b.setDate(date);
        b.setDeep(deep);
        b.setYear(2026);
        b.setMonth(1);
        b.setDay(date.getDate());
        return b;
    }

    private static JsonObject json(boolean history, Date date) {
        JsonObject o = new JsonObject();
        o.addProperty("macAddress", MAC);
        o.addProperty("isHistory", history);
        o.addProperty("date", date.getTime());
        o.addProperty("year", 2026);
        o.addProperty("month", 1);
        o.addProperty("day", date.getDate());
        return o;
    }

    private static JsonObject stepJson(boolean history, Date date, int steps) {
        JsonObject o = json(history, date);
        o.addProperty("step", steps);
        return o;
    }

    private static JsonObject heartJson(boolean history, Date date, int rate) {
        JsonObject o = json(history, date);
        o.addProperty("heartrate", rate);
        return o;
    }

    private static JsonObject sleepJson(boolean subsection, Date date, int deep) {
        JsonObject o = json(false, date);
        o.remove("isHistory");
        o.addProperty("subsection", subsection);
        o.addProperty("deep", deep);
        return o;
    }

    private static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }
}
