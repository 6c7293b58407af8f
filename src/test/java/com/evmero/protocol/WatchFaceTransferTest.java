package com.evmero.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evmero.protocol.listener.data.IUiUpdateListener;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.EUiUpdateError;
import com.evmero.protocol.model.enums.EWatchUIType;
import com.evmero.protocol.operate.CommandCode;
import com.evmero.protocol.util.CrcCalculator;
import com.evmero.protocol.util.UiUpdateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInWatch;

/** A custom watch face goes to the stand-in watch: base info, battery, update mode, clear, blocks, CRC. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceTransferTest {

    private final StandInWatch watch = StandInWatch.get();
    private final byte[] face = new byte[40];

    /** Sends a 40-byte custom face; the link drops as the clearing ends when dropAfterClearing. */
    private List<String> sendFace(boolean dropAfterClearing) {
        watch.reset();
        String data = CommandCode.SERVICE_UUID.toString();
        String ui = CommandCode.UI_SERVICE_UUID.toString();
        VPOperateManager manager = VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        manager.connectDevice(watch.getAddress(), watch.getName(), (code, profile, oad) -> { }, state -> { });
        UiUpdateUtil util = UiUpdateUtil.getInstance();
        util.init(RuntimeEnvironment.getApplication());

        UIDataCustom[] info = new UIDataCustom[1];
        watch.answerNext(data, CommandCode.frame(0x50, 1, 2, 1, 0x00, 0x10, 0, 0, 0xF4, 0, 0, 0, 0x03));
        util.getCustomWatchUiInfo(custom -> info[0] = custom);
        assertEquals(0x1000, info[0].getDataReceiveAddress());
        assertEquals(EWatchUIType.RECT_240_280, info[0].getCustomUIType());

        for (int i = 0; i < face.length; i++) {
            face[i] = (byte) i;
        }
        int crc = CrcCalculator.calculate(face);
        watch.answerNext(data, CommandCode.frame(0xA0, 0, 0, 0, 3, 1, 80, 0));
        watch.answerNext(data, CommandCode.frame(0x50, 3, 2, 1));
        watch.answerNext(ui, new byte[]{0x05});
        watch.answerNext(ui, new byte[]{0x01, 0x03, 0x00});
        watch.answerNext(ui, new byte[]{0x02, 0x00});
        watch.answerNext(ui, new byte[]{0x03, (byte) crc, (byte) (crc >> 8)});
        List<String> told = new ArrayList<>();
        util.startSetUiStream(EUIFromType.CUSTOM, new ByteArrayInputStream(face), new IUiUpdateListener() {
            public void onUiUpdateStart() { told.add("start"); }
            public void onStartClearCache(int total) { }
            public void onClearCacheProgress(int progress, int total, int percent) { }
            public void onFinishClearCache() { told.add("cleared"); watch.setConnected(!dropAfterClearing); }
            public void onUiUpdateProgress(int sent, int total, int percent) { told.add(sent + "/" + total); }
            public void onUiUpdateSuccess() { told.add("success"); }
            public void onUiUpdateFail(EUiUpdateError error) { told.add("fail " + error); }
        });
        return told;
    }

    @Test
    public void customWatchFaceIsSentAndItsCrcChecked() {
        assertEquals(List.of("start", "cleared", "1/1", "success"), sendFace(false));
        List<Object> written = watch.written(CommandCode.UI_SERVICE_UUID.toString());
        assertArrayEquals(new byte[]{0x01, 0x00, 0x10, 0, 0, 40, 0, 0, 0}, (byte[]) written.get(1));
        assertArrayEquals(face, (byte[]) written.get(written.size() - 1));
    }

    @Test
    public void aBlockWriteThatFailsIsToldToTheListener() {
        assertEquals(List.of("start", "cleared", "1/1", "fail SEND_BLOCK_FAIL"), sendFace(true));
    }
}
