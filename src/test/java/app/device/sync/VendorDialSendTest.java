package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.event.MessageEvent;
import com.benda.fitpro.R;
import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.dradanor.orunningplus.bean.DeviceInfo;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceActivity;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment;
import com.dradanor.orunningplus.function.main.clockface.CustomClockFaceActivity;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.CustomClockDialItem;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import standin.StandInWatch;

/** Dials for the KCT/FunDo and CRP watches: a watch's own custom clock dial, and a photo dial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VendorDialSendTest {
    private final StandInWatch watch = StandInWatch.get();
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        watch.reset();
        watch.setConnected(true);
        RealmExtensionsKt.deleteAll(new DeviceInfo());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    private void bind(String mac, String type) {
        DeviceInfo device = new DeviceInfo();
        device.setBleAddress(mac);
        device.setDeviceType(type);
        UserDataStore.getInstance().setDeviceInfo(device);
        DeviceManager2.getInstance().init();
    }

    @Test
    public void kctCustomClockDialOkSendsTheDialToTheWatch() {
        bind("C0:00:00:00:00:0D", "DEVICE_FUNDO");
        FundoManager.getInstance().connect("C0:00:00:00:00:0D");
        ActivityController<ClockFaceActivity> screen = Robolectric.buildActivity(ClockFaceActivity.class).setup();
        controller = screen;
        ClockFaceFragment page = (ClockFaceFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.clock_face_container);
        EventBus.getDefault().post(new MessageEvent("DIAL_KCT_LIST", Arrays.asList(new CustomClockDialItem(3), new CustomClockDialItem(5))));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.get().findViewById(R.id.rv_dial);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_dial_item).performClick();
        page.confirmDialog.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("customClockDialSend", 5), watch.lastWritten(KCTBluetoothManager.CHANNEL));
        assertFalse("the send ended (DIAL_SEND_END)", page.dialSending);
    }

    @Test
    public void crpPhotoDialQueriesTheLayoutThenSendsTheImage() throws Exception {
        bind("C0:00:00:00:00:0C", "DEVICE_CRP");
        CRPManager.getInstance().connectToDevice("C0:00:00:00:00:0C");
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crp_photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        watch.answerNext(CRPBleConnection.CHANNEL, new CRPWatchFaceLayoutInfo(240, 280));

        CustomClockFaceActivity screen = Robolectric.buildActivity(CustomClockFaceActivity.class).setup().get();
        screen.setImagePath(photo.getPath());
        screen.findViewById(R.id.btn_start).performClick();

        List<Object> written = watch.written(CRPBleConnection.CHANNEL);
        assertEquals("queryWatchFaceLayout", ((List<?>) written.get(written.size() - 2)).get(0));
        List<?> send = (List<?>) written.get(written.size() - 1);
        assertEquals("sendWatchFaceBackground", send.get(0));
        Bitmap background = (Bitmap) send.get(1);
        assertEquals("scaled to the watch's layout", 240, background.getWidth());
        assertEquals(280, background.getHeight());
        assertEquals(Color.RED, background.getPixel(120, 140));
    }
}
