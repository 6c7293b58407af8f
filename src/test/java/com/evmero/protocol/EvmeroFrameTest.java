package com.evmero.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evmero.protocol.command.PhoneControlParser;
import com.evmero.protocol.command.TimeSettingCommand;
import com.evmero.protocol.listener.data.IDeviceControlPhoneModelState;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.datas.weather.WeatherEvery3Hour;
import com.evmero.protocol.model.enums.ETimeMode;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.weather.WeatherDataEncoder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The frame rules of the Evmero protocol: time, weather and the phone-control replies. */
public class EvmeroFrameTest {

    @Test
    public void timeFrameCarriesYearHighByteFirstAndClockMode() {
        byte[] frame = new TimeSettingCommand().buildTimePacket(new DeviceTimeSetting(2024, 3, 5, 7, 8, 9, ETimeMode.MODE_12));
        byte[] head = new byte[9];
        System.arraycopy(frame, 0, head, 0, 9);
        assertArrayEquals(new byte[]{(byte) 0xA5, 0x07, (byte) 0xE8, 3, 5, 7, 8, 9, 1}, head);
        assertEquals(20, frame.length);
    }

    @Test
    public void weatherIsSplitIntoNumberedPacketsBehindTheLengthHeader() {
        Calendar now = Calendar.getInstance();
        TimeData time = new TimeData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0);
        List<WeatherEvery3Hour> hours = new ArrayList<>();
        hours.add(new WeatherEvery3Hour(time, 77, 25, 1, 3, "3", 2.5));
        WeatherData weather = new WeatherData(7, "Oslo", 1, time, hours, Collections.emptyList());

        List<byte[]> packets = new WeatherDataEncoder().splitIntoPackets(weather);

        // body: crc 4 + city 6 + source 3 + time 8 + list header 3 + item (2 + 8 + 4 + 4 + 3 + 3 + 3 + 4) = 55
        // payload: 3 header bytes + 55 = 58 bytes, four packets of 16
        assertEquals(4, packets.size());
        for (int i = 0; i < packets.size(); i++) {
            assertEquals((byte) 0xC8, packets.get(i)[0]);
            assertEquals(4, packets.get(i)[2]);
            assertEquals(i + 1, packets.get(i)[3]);
        }
        byte[] first = packets.get(0);
        assertArrayEquals(new byte[]{(byte) 0xF0, 55, 0, (byte) 0xA1, 2, 7, 0}, java.util.Arrays.copyOfRange(first, 4, 11));
    }

    @Test
    public void phoneControlRepliesReachTheirCallbacks() {
        List<String> calls = new ArrayList<>();
        IDeviceControlPhoneModelState listener = new IDeviceControlPhoneModelState() {
            public void rejectPhone() { calls.add("reject"); }
            public void cliencePhone() { calls.add("hangUp"); }
            public void appAnswerCall() { calls.add("answer"); }
            public void knocknotify(int count) { calls.add("knock" + count); }
            public void sos() { calls.add("sos"); }
            public void inPttModel() { calls.add("pttIn"); }
            public void outPttModel() { calls.add("pttOut"); }
            public void nextMusic() { calls.add("next"); }
            public void previousMusic() { calls.add("previous"); }
            public void pauseAndPlayMusic() { calls.add("pause"); }
        };
        PhoneControlParser parser = new PhoneControlParser();
        parser.dispatchOperate("auto_callback_oprate", frame(0x01, 1, 1, 1), listener);
        parser.dispatchOperate("auto_callback_oprate", frame(0x01, 1, 1, 4), listener);
        parser.dispatchOperate("auto_callback_oprate", frame(0x01, 1, 1, 2), listener);
        parser.dispatchOperate("pnone_message", frame(0xC1, 2), listener);
        parser.dispatchOperate("pnone_message", frame(0xC1, 2, 0, 0, 9), listener);
        parser.dispatchOperate("pnone_message", frame(0xC1, 3), listener);
        parser.dispatchOperate("auto_callback_oprate", frame(0x01, 2, 0, 1), listener);
        parser.dispatchOperate("sos_oprate", new byte[5], listener);
        assertEquals(java.util.Arrays.asList("next", "pause", "previous", "reject", "hangUp", "pttIn"), calls);
    }

    private static byte[] frame(int... head) {
        byte[] f = new byte[20];
        for (int i = 0; i < head.length; i++) {
            f[i] = (byte) head[i];
        }
        return f;
    }
}
