package com.dradanor.orunningplus.function.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.NotificationBean;
import com.dradanor.orunningplus.bean.SettingItem;
import com.dradanor.orunningplus.service.NotificationReceiverService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core.notification.NotificationFilter;
import app.event.MessageEvent;
import app.util.PreferenceStore;
import io.realm.Realm;

/** Notifications: the apps switched on the screen decide the watch's mask and what is forwarded. */
@RunWith(RobolectricTestRunner.class)
public class NotifiManagerActivityTest {
    private final List<MessageEvent> forwarded = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        if (NotificationFilter.SMS.equals(event.getMessageType())) forwarded.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static StatusBarNotification posted(String pkg) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle("Ann").setContentText("hello").build();
        return new StatusBarNotification(pkg, pkg, 1, "tag", 0, 0, 0, notification, Process.myUserHandle(), 0L);
    }

    private NotifiManagerActivity open() {
        PreferenceStore.INSTANCE.putValue("notification_switch_support", true);
        PreferenceStore.INSTANCE.putValue("NOTIFICATION_SWITCH_LONG", (1L << 25) - 1);
        return Robolectric.buildActivity(NotifiManagerActivity.class).setup().get();
    }

    @Test
    public void switchingAnAppOffClearsItsBitAndStopsItsNotifications() {
        NotifiManagerActivity activity = open();
        rowSwitch(activity, R.string.notification_whatsapp).performClick();

        NotificationBean stored = Realm.getDefaultInstance().where(NotificationBean.class).equalTo("pkg", "com.whatsapp").findFirst();
        assertFalse(stored.isOpen());
        long mask = PreferenceStore.INSTANCE.getLong("NOTIFICATION_SWITCH_LONG", 0L);
        assertEquals(0L, mask & (1L << 4));
        assertEquals(1L << 5, mask & (1L << 5));

        NotificationReceiverService service = Robolectric.setupService(NotificationReceiverService.class);
        service.onNotificationPosted(posted("com.whatsapp"));
        service.onNotificationPosted(posted("com.facebook.orca"));
        assertEquals(1, forwarded.size());
    }

    /** The SMS row switches the forwarding of received SMS off and on again. */
    @Test
    public void theSmsRowSwitchesSmsForwarding() {
        NotifiManagerActivity activity = open();
        View smsSwitch = rowSwitch(activity, R.string.notification_sms);
        kotlin.jvm.internal.Ref.ObjectRef<String> sender = new kotlin.jvm.internal.Ref.ObjectRef<>();
        sender.element = "Ann";

        smsSwitch.performClick();
        new h.y.b.v.notification.SmsNotifiTask(sender, new StringBuilder("hello")).run();
        assertTrue(forwarded.isEmpty());

        smsSwitch.performClick();
        new h.y.b.v.notification.SmsNotifiTask(sender, new StringBuilder("hello")).run();
        assertEquals(1, forwarded.size());
    }

    @Test
    public void allOffSwitchesEveryAppOff() throws Exception {
        NotifiManagerActivity activity = open();
        activity.findViewById(R.id.ttv_selectAll).performClick();
        activity.syncThread.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0L, PreferenceStore.INSTANCE.getLong("NOTIFICATION_SWITCH_LONG", -1L));
        for (SettingItem row : activity.settingsAdapter.getData()) assertFalse(row.isEnable());
        assertTrue(Realm.getDefaultInstance().where(NotificationBean.class).equalTo("isOpen", true).findAll().isEmpty());
    }

    /** The screen's FAQ link opens the notification FAQ page that remote config names. */
    @Test
    public void theFaqLinkOpensTheNotificationFaqPage() {
        java.util.Map<String, Object> config = new java.util.HashMap<>();
        config.put("faq_notification_url", "http://127.0.0.1:8765/faq-notify.html");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        NotifiManagerActivity activity = open();

        activity.findViewById(R.id.tv_notifi_view_solution).performClick();

        android.content.Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.dradanor.orunningplus.function.web.WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(app.util.StoragePaths.EXTRA_URL).startsWith("http://127.0.0.1:8765/faq-notify.html"));
    }

    /** On a 360x780dp phone the toolbar and the hint stand above the 16 rows, and a tap on select-all switches every row. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void onAPhoneTheToolbarAndHintStandAboveTheListAndSelectAllIsTapped() throws Exception {
        NotifiManagerActivity activity = open();
        assertEquals(activity.getString(R.string.notification_view_solution), ((TextView) activity.findViewById(R.id.tv_notifi_view_solution)).getText().toString());
        for (int id : new int[]{R.id.toolbar_title, R.id.tv_notifi, R.id.tv_notifi_view_solution}) assertTrue(onScreen(activity.findViewById(id)));

        tap(activity.findViewById(R.id.ttv_selectAll));
        activity.syncThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        for (SettingItem row : activity.settingsAdapter.getData()) assertFalse(row.isEnable());
    }

    /** A theme with a text colour, an empty navigation colour and no other colours opens the screen in white. */
    @Test
    public void aThemeWithoutNavigationOrBackgroundColoursOpensTheScreenInWhite() {
        com.dradanor.orunningplus.bean.DataColorBean theme = new com.dradanor.orunningplus.bean.DataColorBean();
        theme.setThemeName("remote");
        theme.setGlobalTextColor("#000000");
        theme.setNavBackColor("");
        com.vicpin.krealmextensions.RealmExtensionsKt.save(theme);
        int before = PreferenceStore.INSTANCE.getInt("THEME", 0);
        PreferenceStore.put("THEME", com.vicpin.krealmextensions.RealmExtensionsKt.queryAll(theme).size() - 1);
        try {
            NotifiManagerActivity activity = open();
            for (int id : new int[]{R.id.toolbar, R.id.ll_notigi_bgk}) {
                assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) activity.findViewById(id).getBackground()).getColor());
            }
            assertEquals(android.graphics.Color.WHITE, ((TextView) activity.findViewById(R.id.toolbar_title)).getCurrentTextColor());
        } finally {
            PreferenceStore.put("THEME", before);
        }
    }

    /** The switch of the row titled textId, the list laid out so that every row has its view (also the notification mask test's). */
    public static View rowSwitch(NotifiManagerActivity activity, int textId) {
        List<SettingItem> rows = activity.settingsAdapter.getData();
        int row = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getItemText().equals(activity.getString(textId))) row = i;
        }
        RecyclerView list = activity.findViewById(R.id.rv_notifi);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.sb_item);
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** A finger on the middle of a view that stands whole on the screen (also the pointer and system settings tests'). */
    public static void tap(View view) {
        assertTrue(onScreen(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
