package com.dradanor.orunningplus.function.main.alteZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.RemindTextBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.device.sync.UserDataStore;
import app.util.ThemeColors;

/**
 * The text reminder's editor: the watch takes 30 bytes of words, so a longer text is cut and further
 * keys refused; an edited reminder is replaced only by its save.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAlteZoActivityTest {

    @After
    public void tearDown() {
        RealmExtensionsKt.deleteAll(new RemindTextBean());
    }

    @Test
    public void aTextOverThirtyBytesIsRefused() {
        ThemeColors.INSTANCE.applyThemeColors();
        AddAlteZoActivity editor = Robolectric.buildActivity(AddAlteZoActivity.class).setup().get();
        editor.findViewById(R.id.img_add_reminders_customize).performClick();
        EditText text = editor.findViewById(R.id.et_remind);

        text.setText("Take the blue pills after lunch!!!"); // 34 bytes
        assertEquals("Take the blue pills after lunc", text.getText().toString());
        assertTrue(editor.getRepeatChanged());
        text.setSelection(0);
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)); // refused, not typed
        assertEquals("Take the blue pills after lunc", text.getText().toString());

        editor.findViewById(R.id.tv_save).performClick();
        List<RemindTextBean> stored = RealmExtensionsKt.queryAll(new RemindTextBean());
        assertEquals(1, stored.size());
        assertEquals("Take the blue pills after lunc", stored.get(0).getCustomText());
    }

    /** A stored reminder opened for editing stays when the editor is left unsaved; a save replaces it. */
    @Test
    public void anEditedReminderStaysUntilSavedAndIsThenReplaced() {
        ThemeColors.INSTANCE.applyThemeColors();
        RemindTextBean remind = new RemindTextBean(UserDataStore.getInstance().getDeviceInfo().getBleAddress(),
                false, 7, true, 21, 5, null, null, "11111000", null, null, "Call mum");
        RealmExtensionsKt.save(remind);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddAlteZoActivity.class).putExtra("remind", remind);
        Robolectric.buildActivity(AddAlteZoActivity.class, open).setup().pause().stop().destroy();  // back, no save
        assertEquals(1, RealmExtensionsKt.queryAll(new RemindTextBean()).size());

        AddAlteZoActivity editor = Robolectric.buildActivity(AddAlteZoActivity.class, open).setup().get();
        ((EditText) editor.findViewById(R.id.et_remind)).setText("Call dad");
        editor.findViewById(R.id.tv_save).performClick();
        List<RemindTextBean> stored = RealmExtensionsKt.queryAll(new RemindTextBean());
        assertEquals(1, stored.size());
        assertEquals("Call dad", stored.get(0).getCustomText());
    }

    /** Back on the editor after a stop (screen off), the time row still opens the time picker. */
    @Test
    public void theTimeRowOpensThePickerAfterTheEditorWasStopped() {
        ThemeColors.INSTANCE.applyThemeColors();
        AddAlteZoActivity editor = Robolectric.buildActivity(AddAlteZoActivity.class).setup()
                .pause().stop().restart().start().resume().get();
        editor.findViewById(R.id.tv_reminder_add_time).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
