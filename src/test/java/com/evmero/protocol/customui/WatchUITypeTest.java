package com.evmero.protocol.customui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Custom watch faces: each screen type gets its layout, and a picture is encoded for sending. */
@RunWith(RobolectricTestRunner.class)
public class WatchUITypeTest {

    @Test
    public void eachScreenTypeGetsTheLayoutOfThatType() {
        List<String> wrong = new ArrayList<>();
        for (EWatchUIType type : EWatchUIType.values()) {
            EWatchUIType got = WatchUIType.getInstance(type).getUIType();
            if (got != type) {
                wrong.add(type + "->" + got);
            }
        }
        // documented: the 200x320 layout reuses the 167x240 one
        assertEquals("[RECT_200_320_QFN->RECT_167_240_QFN]", wrong.toString());
    }

    @Test
    public void rect390450HasTheDistanceIconOnTheRight() {
        WatchUIType ui = WatchUIType.getInstance(EWatchUIType.RECT_JL_390_450);
        assertEquals(com.benda.fitpro.R.drawable.kdial_edit_function_distance_450r,
                ui.getElementImg(EWatchUIElementType.DISTANCE, EWatchUIElementPosition.RIGHT_TOP));
    }

    @Test
    public void pictureIsSentAsBigPictureThenPreview() throws Exception {
        WatchUIType ui = WatchUIType.getInstance(EWatchUIType.RECT_240_240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFFF0000);
        InputStream in = ui.getSendInputStream(RuntimeEnvironment.getApplication(), picture);
        byte[] head = new byte[6];
        assertEquals(6, in.read(head));
        // 240 x 240, then the first pixel: pure red in RGB565 is 0xF800
        assertEquals(240, (head[0] & 0xFF) | (head[1] << 8));
        assertEquals(0xF800, (head[4] & 0xFF) | ((head[5] & 0xFF) << 8));
        int rest = 6 + in.available();
        assertEquals(4 + 240 * 240 * 2 + 4 + 188 * 188 * 2, rest);
        assertTrue(ui.isSupportPosition(com.evmero.protocol.model.enums.EWatchUIElementPosition.CENTER_TOP));
    }
}
