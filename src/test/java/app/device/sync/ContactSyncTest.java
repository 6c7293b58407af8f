package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.ContactBean;
import com.dradanor.orunningplus.function.contact.ContactActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Contacts: picked on the contacts screen (number cleaned, duplicates and over-limit refused), listed there and synced to the OPLAYER watch. */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest {
    /** The phone's contacts as the picker hands one back: number, name, photo. */
    public static class PickedContacts extends ContentProvider {
        static final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(rows.get(Integer.parseInt(uri.getLastPathSegment())));
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
        PickedContacts.rows.clear();
        Robolectric.setupContentProvider(PickedContacts.class, "picked");
        com.vicpin.krealmextensions.RealmExtensionsKt.deleteAll(new ContactBean());
    }

    @After
    public void tearDown() {
        link.close();
    }

    private void pick(ContactActivity screen, String name, String number) {
        PickedContacts.rows.add(new String[]{number, name, null});
        screen.findViewById(R.id.iv_add).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picked/" + (PickedContacts.rows.size() - 1))));
    }

    private static String contactOf(byte[] frame) {
        // data from 13: count (2), sequence (2), group index, then group, name, number as length + bytes
        int p = 18;
        StringBuilder fields = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            fields.append(new String(frame, p + 1, frame[p], StandardCharsets.UTF_8)).append(i < 2 ? ":" : "/");
            p += 1 + frame[p];
        }
        return fields.append(frame[16]).toString();
    }

    @Test
    public void pickedContactsAreSyncedToTheWatchByGroup() {
        link.bind();
        link.ackAll();
        link.send(0x04, 0x61, (byte) 4); // the watch takes 4 contacts

        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        android.widget.ImageView back = screen.findViewById(R.id.iv_back);
        assertTrue(back.getDrawable() != null && back.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(4, screen.getMaxContacts());
        List<Integer> rowsAdded = new ArrayList<>();
        screen.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { rowsAdded.add(start); }
        });
        pick(screen, "Bo b", "138 0013-8000");
        pick(screen, "Bob", "13800138000"); // the same number again
        pick(screen, "911", "555 911");
        pick(screen, "#x", "555");
        pick(screen, "110", "110 110");
        pick(screen, "Zed", "777"); // a fifth
        assertEquals("At most 4 contacts", ShadowToast.getTextOfLatestToast());
        assertEquals(4, screen.getContacts().size());
        assertEquals("Bob", screen.getContacts().get(0).getContactName());
        assertEquals("13800138000", screen.getContacts().get(0).getContactPhone());
        // the list is told of each picked contact and shows them
        assertEquals(List.of(0, 1, 2, 3), rowsAdded);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_contacts);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(4, list.getChildCount());
        assertEquals("Bob", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_contact_name)).getText().toString());

        screen.findViewById(R.id.ttv_save).performClick();
        assertTrue(screen.isFinishing());
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            byte[] frame = link.sent(0x04, 0x62);
            sent.add(contactOf(frame));
            link.send(0x04, 0x63, (byte) 0); // the watch took it: the next one goes
        }
        // letters first, then the digit groups of all-digit names in order, "#" last; sequence from 1
        assertEquals(List.of("B:Bob:13800138000/1", "1:110:110110/2", "9:911:555911/3", "#:#x:555/4"), sent);
        assertEquals(4, com.vicpin.krealmextensions.RealmExtensionsKt.queryAll(new ContactBean()).size());
    }
}
