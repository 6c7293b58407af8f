package com.dradanor.orunningplus.function.main.alteZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.List;

import app.util.ThemeColors;

/** The text reminder's words: the watch takes 30 bytes, so a longer text is cut and further keys refused. */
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
}
