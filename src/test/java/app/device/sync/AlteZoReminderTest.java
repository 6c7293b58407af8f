package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.RemindTextBean;
import com.dradanor.orunningplus.function.main.alteZo.AddAlteZoActivity;
import com.dradanor.orunningplus.function.main.alteZo.AlteZoFragment;
import com.dradanor.orunningplus.view.WheelView.view.WheelView;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import app.util.ThemeColors;

/** AlteZo text reminders: added in the editor, stored, and sent to an OPLAYER watch (0x02/0x60). */
@RunWith(RobolectricTestRunner.class)
public class AlteZoReminderTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        RealmExtensionsKt.deleteAll(new RemindTextBean());
        ThemeColors.INSTANCE.applyThemeColors();
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        app.util.PreferenceStore.put("text_remind_supported_number", 6);
        link.close();
        RealmExtensionsKt.deleteAll(new RemindTextBean());
    }

    private static List<RemindTextBean> stored() {
        return RealmExtensionsKt.queryAll(new RemindTextBean());
    }

    /** The text-reminder frame's data (from byte 13): count, then index, type, repeat, hour, minute, on, length, text. */
    private byte[] sentReminders() {
        link.waitTimer();
        byte[] frame = link.sent(0x02, 0x60);
        assertNotNull("text reminder frame", frame);
        return Arrays.copyOfRange(frame, 13, frame.length);
    }

    @Test
    public void aTextReminderAddedWithTypeTimeDaysAndTextIsStoredAndSent() {
        AddAlteZoActivity editor = Robolectric.buildActivity(AddAlteZoActivity.class).setup().get();
        editor.findViewById(R.id.tv_reminder_add_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(7);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(30);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick(); // OK
        assertEquals("07:30", ((TextView) editor.findViewById(R.id.tv_reminder_add_time)).getText().toString());

        editor.findViewById(R.id.img_add_reminders_customize).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_customize).getVisibility());
        ((EditText) editor.findViewById(R.id.et_remind)).setText("Water plants");
        editor.findViewById(R.id.tv_reminder_add_repeat_mon).performClick();
        editor.findViewById(R.id.tv_reminder_add_repeat_sun).performClick();
        editor.findViewById(R.id.tv_save).performClick();

        List<RemindTextBean> reminders = stored();
        assertEquals(1, reminders.size());
        RemindTextBean added = reminders.get(0);
        assertEquals(Integer.valueOf(7), added.getType());
        assertEquals(Integer.valueOf(7), added.getStartHour());
        assertEquals(Integer.valueOf(30), added.getStartMinute());
        assertEquals("10000010", added.getRepeat()); // Monday first, Sunday at 6
        assertEquals("Water plants", added.getCustomText());
        assertTrue(editor.isFinishing());

        byte[] data = sentReminders();
        assertEquals(1, data[0]);
        assertEquals(7, data[2]);
        assertEquals(7, data[4]);
        assertEquals(30, data[5]);
        assertEquals(1, data[6]);
        assertEquals("Water plants", new String(data, 8, data[7], StandardCharsets.UTF_8));
    }

    private static void storeReminder(int type, int hour, int minute, String text) {
        RealmExtensionsKt.save(new RemindTextBean(UserDataStore.getInstance().getDeviceInfo().getBleAddress(),
                false, type, true, hour, minute, null, null, "11111000", null, null, text));
    }

    private static AlteZoFragment showTab(FragmentActivity host) {
        AlteZoFragment tab = new AlteZoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    private static View row(AlteZoFragment tab, int index) {
        RecyclerView list = tab.requireView().findViewById(R.id.rv_remind);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    @Test
    public void theAddRowOpensTheEditorOnlyWhileTheWatchHasRoom() {
        app.util.PreferenceStore.put("text_remind_supported_number", 1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        showTab(host).requireView().findViewById(R.id.cd_add_remind).performClick();
        assertEquals(AddAlteZoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        storeReminder(3, 8, 15, "");
        FragmentActivity full = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        showTab(full).requireView().findViewById(R.id.cd_add_remind).performClick();
        assertEquals(null, shadowOf(full).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("1"));
    }

    @Test
    public void inEditModeARowIsDeletedOrOpenedInTheEditor() {
        storeReminder(3, 8, 15, "");
        storeReminder(7, 21, 5, "Call mum");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlteZoFragment tab = showTab(host);
        row(tab, 1).performClick();
        assertEquals("no editor outside edit mode", null, shadowOf(host).getNextStartedActivity());

        tab.requireView().findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View delete = row(tab, 0).findViewById(R.id.img_list_reminder_dele);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(1, stored().size());
        assertEquals(1, sentReminders()[0]);

        row(tab, 0).performClick();
        android.content.Intent opened = shadowOf(host).getNextStartedActivity();
        AddAlteZoActivity editor = Robolectric.buildActivity(AddAlteZoActivity.class, opened).setup().get();
        assertEquals("21:05", ((TextView) editor.findViewById(R.id.tv_reminder_add_time)).getText().toString());
        assertTrue(editor.getCustomizeSelected());
        assertTrue(editor.getRepeatMonday() && editor.getRepeatFriday() && !editor.getRepeatSaturday());
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals(1, stored().size());
        assertEquals("11111000", stored().get(0).getRepeat()); // the days it had, Monday first
        assertEquals("Call mum", stored().get(0).getCustomText());
    }

    @Test
    public void theListSwitchReplacesTheStoredReminderAndSendsTheListAgain() {
        storeReminder(3, 8, 15, "");
        AlteZoFragment tab = showTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        assertEquals("08:15", ((TextView) row(tab, 0).findViewById(R.id.tv_list_reminder_time)).getText().toString());
        row(tab, 0).findViewById(R.id.img_item_reminder_switch).performClick();

        assertEquals(1, stored().size());
        assertFalse(stored().get(0).getOpen());
        byte[] data = sentReminders();
        assertEquals(1, data[0]);
        assertEquals(0, data[6]); // off
    }
}
