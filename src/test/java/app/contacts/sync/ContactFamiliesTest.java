package app.contacts.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.ContactBean;
import com.dradanor.orunningplus.function.contact.ContactActivity;
import com.htsmart.wristband2.bean.WristbandContacts;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.FavoriteContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.device.sync.DeviceManager2;
import app.device.sync.FitCloudManager;
import app.device.sync.FundoManager;
import app.util.PreferenceStore;
import standin.StandInWatch;

/** The contacts' save button hands the list to the KCT/FunDo and FitCloud watches through their own SDK paths; a row's bin removes it. */
@RunWith(RobolectricTestRunner.class)
public class ContactFamiliesTest {
    private final StandInWatch watch = StandInWatch.get();

    @Before
    public void setUp() {
        watch.reset();
        watch.setConnected(true);
        com.vicpin.krealmextensions.RealmExtensionsKt.deleteAll(new ContactBean());
    }

    @After
    public void tearDown() {
        DeviceManager2.getInstance().setCurrentManager(null);
    }

    private ContactActivity screenWith(String... namesAndNumbers) {
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            screen.addContact(new ContactBean(namesAndNumbers[i], namesAndNumbers[i + 1], null, null, null, null));
        }
        return screen;
    }

    @Test
    public void kctAndFitCloudWatchesGetTheList() {
        KCTBluetoothManager.getInstance().connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.getAddress()), 1, false, false, false);
        DeviceManager2.getInstance().setCurrentManager(FundoManager.getInstance());
        ContactActivity kct = screenWith("Ann", "111", "Bob", "222");
        assertEquals(10, kct.getMaxContacts());
        kct.findViewById(R.id.ttv_save).performClick();
        List<?> push = (List<?>) watch.lastWritten(KCTBluetoothManager.CHANNEL);
        assertEquals("favoriteContactsPush", push.get(0));
        List<?> favourites = (List<?>) push.get(1);
        assertEquals("Bob", ((FavoriteContact) favourites.get(1)).name);
        assertEquals(2, com.vicpin.krealmextensions.RealmExtensionsKt.queryAll(new ContactBean()).size());

        FitCloudManager.getInstance().getWristbandManager().connect(watch.getAddress());
        DeviceManager2.getInstance().setCurrentManager(FitCloudManager.getInstance());
        PreferenceStore.INSTANCE.putValue("device_support_contact_number", 12);
        String[] twelve = new String[24];
        for (int i = 0; i < 12; i++) {
            twelve[2 * i] = "C" + i;
            twelve[2 * i + 1] = "90" + i;
        }
        ContactActivity fit = screenWith(twelve);
        fit.findViewById(R.id.ttv_save).performClick();
        ShadowLooper.idleMainLooper();
        List<?> call = (List<?>) watch.lastWritten("htsmart");
        assertEquals("setContactsList", call.get(0));
        // the screen lists the stored two first, then C0..C9 up to the watch's 12; this watch takes the first 10
        assertEquals(12, fit.getContacts().size());
        List<?> sent = (List<?>) call.get(1);
        assertEquals(10, sent.size());
        assertEquals("111", ((WristbandContacts) sent.get(0)).getNumber());
        assertEquals("907", ((WristbandContacts) sent.get(9)).getNumber());
        assertTrue(fit.isFinishing());
    }

    @Test
    public void aDeletedRowLeavesTheList() {
        PreferenceStore.INSTANCE.putValue("device_support_contact_number", 10);
        ContactActivity screen = screenWith("Ann", "111", "Bob", "222");
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_contacts);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_rubbish).performClick();
        assertEquals(1, screen.getContacts().size());
        assertEquals("Bob", screen.getContacts().get(0).getContactName());
    }
}
