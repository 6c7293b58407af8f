package com.evmero.protocol.command;

import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.data.ITemptureDataListener;
import com.evmero.protocol.model.datas.TemptureData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.DateUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the body temperatures the watch stored, day by day (0 = today). Request: 0x88, the day.
 * Each answer frame: 0x88, the day, the frame's number and count (count 0 = nothing that day),
 * then up to four readings of hour, minute and tenths of a degree (two bytes, low first); hour
 * 0xFF ends the frame's readings.
 */
public class TemptureDataReader extends BleCommand {
    private ITemptureDataListener listener;
    private BluetoothClient client;
    private String mac;
    private BleWriteResponse response;
    private int day;
    private int lastDay;
    private final List<TemptureData> readings = new ArrayList<>();

    public void startRead(BluetoothClient client, String mac, BleWriteResponse response, ITemptureDataListener listener,
                          ReadOriginSetting setting) {
        this.client = client;
        this.mac = mac;
        this.response = response;
        this.listener = listener;
        this.day = setting.getDay();
        this.lastDay = setting.isReadOneDay() ? setting.getDay() : Math.max(setting.getDay(), setting.getWatchday() - 1);
        request();
    }

    private void request() {
        readings.clear();
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0x88;
        cmd[1] = (byte) day;
        send(cmd, client, mac, response);
    }

    @Override
    public void handler(byte[] value) {
        if (listener == null || value.length < 20) {
            return;
        }
        int number = value[2] & 0xFF;
        int count = value[3] & 0xFF;
        String date = DateUtil.getDateByOffset(-day);
        listener.onReadOriginProgressDetail(day, date, count, number);
        if (count > 0) {
            TimeData dayTime = DateUtil.parseTimeData(date);
            for (int at = 4; at + 3 < 20; at += 4) {
                int hour = value[at] & 0xFF;
                if (hour == 0xFF) {
                    break;
                }
                TimeData time = new TimeData(dayTime.getYear(), dayTime.getMonth(), dayTime.getDay(), hour, value[at + 1] & 0xFF, 0);
                readings.add(new TemptureData(time, ((value[at + 2] & 0xFF) | ((value[at + 3] & 0xFF) << 8)) / 10f));
            }
            if (number != count) {
                return;
            }
        }
        listener.onTemptureDataListDataChange(new ArrayList<>(readings));
        if (day < lastDay) {
            listener.onReadOriginProgress((day + 1f) / (lastDay + 1f));
            day++;
            request();
        } else {
            listener.onReadOriginProgress(1f);
            listener.onReadOriginComplete();
        }
    }
}
