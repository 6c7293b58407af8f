package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.SportSeatBean;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioSeatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The watch's sport slots: read from the watch in id order (empty slots last), one deleted, an empty one opens the push list. */
@RunWith(RobolectricTestRunner.class)
public class IxdaVioSeatTest {
    private OplayerLink link;

    @Before
    public void setUp() {
        link = new OplayerLink();
    }

    @After
    public void tearDown() {
        link.close();
    }

    private static List<Integer> ids(List<SportSeatBean> seats) {
        List<Integer> ids = new ArrayList<>();
        for (SportSeatBean seat : seats) ids.add(seat.getId());
        return ids;
    }

    private static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void slotsAreReadDeletedAndFilled() {
        link.bind();
        link.ackAll();
        IxdaVioSeatActivity screen = Robolectric.buildActivity(IxdaVioSeatActivity.class).setup().get();
        link.ackAll();
        assertNotNull("the slots are asked for", link.sent(0x02, 0xA4));
        // four slots: sport 7, empty, sport 2, empty
        link.send(0x02, 0xA5, (byte) 4, (byte) 7, (byte) 0, (byte) 2, (byte) 0);
        assertEquals(Arrays.asList(2, 7, 9999, 9999), ids(screen.getSeatList()));

        RecyclerView list = screen.findViewById(R.id.sport_type_rv);
        row(list, 0, R.id.iv_del).performClick();
        screen.getConfirmDialog().findViewById(R.id.positive).performClick();
        link.ackAll();
        byte[] delete = link.sent(0x02, 0xA6);
        assertEquals(2, delete[13]);
        link.send(0x02, 0xA7, (byte) 1);
        assertEquals(Arrays.asList(7, 9999, 9999, 9999), ids(screen.getSeatList()));

        row(list, 1, R.id.bg_iv).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(IxdaVioActivity.class.getName(), open.getComponent().getClassName());
        // the watch's slots as it sent them, empty ones as 9999
        assertEquals(Arrays.asList(7, 9999, 2, 9999), open.getIntegerArrayListExtra("sportArray"));

        android.widget.ImageView back = screen.findViewById(R.id.iv_back); // the back arrow shows and closes the screen
        assertTrue(back.getDrawable() != null && back.getGlobalVisibleRect(new android.graphics.Rect()));
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
