package app.device.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.core.config.Constants;
import com.benda.fitpro.R;
import androidx.fragment.app.FragmentActivity;
import com.dradanor.orunningplus.function.main.clockface.CustomClockFaceActivity;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.CRC32;

/** A photo dial for an OPLAYER watch, from the Dial tab's custom button: the picked photo is packed into the dial template and pushed to the watch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDialTest {
    private OplayerLink link;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() {
        link = new OplayerLink();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        link.close();
    }

    @Test
    public void photoIsPackedIntoTheTemplateAndPushed() throws Exception {
        link.bind();
        link.ackAll();
        link.boardType("0");
        com.dradanor.orunningplus.bean.DeviceInfo info = UserDataStore.getInstance().getDeviceInfo();
        info.setBattery(80);
        UserDataStore.getInstance().setDeviceInfo(info);
        // the Dial tab's custom button opens the photo dial screen (on a fresh install: no folders yet)
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MassiveDialFragment tab = DialInstallTest.openDialTab(controller);
        tab.requireView().findViewById(R.id.btn_custom).performClick();
        OplayerLink.idle(0);
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CustomClockFaceActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(Constants.SDPATH.exists());
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), png.toByteArray());

        CustomClockFaceActivity screen = Robolectric.buildActivity(CustomClockFaceActivity.class, opened).setup().get();
        // the photo comes from the picker the photo button opens
        screen.findViewById(R.id.iv_selectphoto).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCompressPath(photo.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        assertEquals(photo.getPath(), screen.getImagePath());
        screen.setSelectedIndex(2); // the time text at the bottom
        screen.findViewById(R.id.btn_start).performClick();
        OplayerLink.idle(0);

        // the 240x240 template of the bottom place: background, 8 bytes, 160x160 preview at its end
        byte[] dial = Files.readAllBytes(new File(Constants.SDPATH, "time_bottom_1.bin").toPath());
        int background = dial.length - (240 * 240 * 2 + 8 + 160 * 160 * 2);
        assertNotEquals("the photo's background is in", 0, ByteBuffer.wrap(dial, background, 4).getInt());
        assertNotEquals("the photo's preview is in", 0, ByteBuffer.wrap(dial, dial.length - 4, 4).getInt());
        assertEquals("the template before it is kept", 0, ByteBuffer.wrap(dial, background - 4, 4).getInt());
        CRC32 crc = new CRC32();
        crc.update(dial, 4, dial.length - 4);
        assertEquals("CRC of the rest in the first four bytes", (int) crc.getValue(),
                ByteBuffer.wrap(dial, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());

        byte[] start = link.sent(0x14, 0x01);
        assertNotNull("the dial transfer started on the watch", start);
        assertEquals("a dial push", 3, start[13]);
    }
}
