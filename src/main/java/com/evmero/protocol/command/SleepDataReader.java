package com.evmero.protocol.command;

import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.SleepPrecisionData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.DateUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.io.ByteArrayOutputStream;

/**
 * Reads the nights the watch stored, day by day (0 = last night). Request: 0xE0, the day. Each
 * answer frame: 0xE0, the day, the night's number and count, the frame's number and count, then
 * 14 bytes of the night; a count of 0 means no sleep that day. A night's bytes: sleepDown and
 * sleepUp (year low, high, month, day, hour, minute each), deep, light and all minutes (two bytes
 * each, low first), the line's length in minutes (two bytes), then the line, one minute a nibble
 * (high nibble first).
 */
public class SleepDataReader extends BleCommand {
    private ISleepDataListener listener;
    private BluetoothClient client;
    private String mac;
    private BleWriteResponse response;
    private int day;
    private int lastDay;
    private final ByteArrayOutputStream night = new ByteArrayOutputStream();

    public void startRead(BluetoothClient client, String mac, BleWriteResponse response, ISleepDataListener listener,
                          int day, int lastDay) {
        this.client = client;
        this.mac = mac;
        this.response = response;
        this.listener = listener;
        this.day = day;
        this.lastDay = lastDay;
        request();
    }

    private void request() {
        night.reset();
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xE0;
        cmd[1] = (byte) day;
        send(cmd, client, mac, response);
    }

    @Override
    public void handler(byte[] value) {
        if (listener == null || value.length < 20) {
            return;
        }
        int nightNumber = value[2] & 0xFF;
        int nightCount = value[3] & 0xFF;
        int frameNumber = value[4] & 0xFF;
        int frameCount = value[5] & 0xFF;
        String date = DateUtil.getDateByOffset(-day);
        if (nightCount == 0) {
            nextDay(date);
            return;
        }
        night.write(value, 6, 14);
        if (frameNumber != frameCount) {
            return;
        }
        listener.onSleepDataChange(date, parseNight(date, night.toByteArray()));
        night.reset();
        if (nightNumber == nightCount) {
            nextDay(date);
        }
    }

    private void nextDay(String date) {
        listener.onSleepProgressDetail(date, 1);
        listener.onSleepProgress((day + 1f) / (lastDay + 1f));
        if (day < lastDay) {
            day++;
            request();
        } else {
            listener.onReadSleepComplete();
        }
    }

    private static TimeData time(byte[] b, int at) {
        return new TimeData((b[at] & 0xFF) | ((b[at + 1] & 0xFF) << 8), b[at + 2], b[at + 3], b[at + 4], b[at + 5], 0);
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xFF) | ((b[at + 1] & 0xFF) << 8);
    }

    private SleepData parseNight(String date, byte[] b) {
        int minutes = u16(b, 18);
        StringBuilder line = new StringBuilder(minutes);
        for (int i = 0; i < minutes && 20 + i / 2 < b.length; i++) {
            int packed = b[20 + i / 2] & 0xFF;
            line.append((char) ('0' + (i % 2 == 0 ? packed >> 4 : packed & 0x0F)));
        }
        if (VpSpGetUtil.getVpSpVariInstance(context).isSupportPreciseSleep()) {
            return new SleepPrecisionData(date, time(b, 0), time(b, 6), u16(b, 12), u16(b, 14), u16(b, 16), line.toString());
        }
        return new SleepData(date, time(b, 0), time(b, 6), u16(b, 12), u16(b, 14), u16(b, 16), line.toString());
    }
}
