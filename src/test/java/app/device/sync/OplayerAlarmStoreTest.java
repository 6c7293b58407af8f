package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.RemindBean;
import com.dradanor.orunningplus.function.main.remind.AddRemindActivity;
import com.dradanor.orunningplus.function.main.remind.RemindFragment;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Watch alarms on an OPLAYER watch: the editor stores its row, then the family's
 * saveReminds sends them; each row is stored once, also when the list's switch replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class OplayerAlarmStoreTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        RealmExtensionsKt.deleteAll(new RemindBean());
        link = new OplayerLink();
        link.bind();
        link.ackAll();
    }

    @After
    public void tearDown() {
        link.close();
        RealmExtensionsKt.deleteAll(new RemindBean());
    }

    @Test
    public void anAlarmAddedOrSwitchedIsStoredOnce() {
        AddRemindActivity editor = Robolectric.buildActivity(AddRemindActivity.class).setup().get();
        ((CheckBox) editor.findViewById(R.id.cb_remind_mon)).setChecked(true);
        editor.findViewById(R.id.btn_remind_save).performClick();
        List<RemindBean> alarms = RealmExtensionsKt.queryAll(new RemindBean());
        assertEquals(1, alarms.size());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RemindFragment tab = new RemindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.requireView().findViewById(R.id.rv_remind);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.img_item_reminder_switch).performClick();
        alarms = RealmExtensionsKt.queryAll(new RemindBean());
        assertEquals(1, alarms.size());
        assertFalse(alarms.get(0).getOpen());
    }
}
