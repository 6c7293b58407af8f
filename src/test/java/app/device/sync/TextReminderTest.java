package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradanor.orunningplus.bean.RemindTextBean;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.altezo.mvp.RemindEditPresenterImpl;
import app.altezo.mvp.RemindEditView;

/** The AlteZo text reminder editor's presenter: a saved reminder keeps its type, time, repeat days and text and goes to the bound OPLAYER watch. */
@RunWith(RobolectricTestRunner.class)
public class TextReminderTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        link.close();
    }

    @Test
    public void aSavedReminderIsStoredAndSentToTheWatch() {
        RemindEditPresenterImpl editor = new RemindEditPresenterImpl();
        editor.attachView(new RemindEditView() {
            @Override public void showTimeOptions(List<String> hours, List<String> minutes, int selectedHour, int selectedMin) { }
            @Override public void showTime(String time) { }
            @Override public void showCrpRestriction() { }
        });
        editor.setType(4);
        editor.setReminderTime("07", "05");
        editor.setRepeatMonday(1);
        editor.setRepeatWednesday(1);
        editor.setCustomText("Pills");
        editor.saveRemind();

        RemindTextBean saved = RealmExtensionsKt.queryFirst(new RemindTextBean());
        assertEquals(Integer.valueOf(4), saved.getType());
        assertEquals(Integer.valueOf(7), saved.getStartHour());
        assertEquals(Integer.valueOf(5), saved.getStartMinute());
        assertEquals("10000100", saved.getRepeat()); // Wednesday first, Monday sixth, then the closing 0
        assertTrue("sent", link.eventually(() -> link.sent(0x02, 0x60) != null));
        String frame = new String(link.sent(0x02, 0x60), StandardCharsets.UTF_8);
        assertTrue(frame, frame.contains("Pills"));
    }
}
