/*
 * Builds and writes the device time-setting packet and relays the device's status reply.
 * writeTimeSetting encodes the given setting, or the phone's current clock when it is null, into a
 * 20-byte packet through buildTimePacket and sends it. receive stores the listener, and handler
 * then passes the reply's status byte to it.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IResponseListener;
import com.evmero.protocol.model.enums.ETimeMode;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Calendar;

public class TimeSettingCommand extends BleCommand {
    public IResponseListener responseListener;

    @Override
    public void writeTimeSetting(BluetoothClient mClient, String mac, BleWriteResponse response, final DeviceTimeSetting deviceTimeSetting) {
        super.writeTimeSetting(mClient, mac, response, deviceTimeSetting);
        DeviceTimeSetting deviceTimeSettingReal = deviceTimeSetting;
        if (deviceTimeSetting == null) {
            deviceTimeSettingReal = currentTimeSetting();
        }
        byte[] timeSettingData = buildTimePacket(deviceTimeSettingReal);
        send(timeSettingData, mClient, mac, response);
    }



    public DeviceTimeSetting currentTimeSetting() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to give 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        DeviceTimeSetting deviceTimeSetting = new DeviceTimeSetting(year, month, day, hour, minute, second);
        return deviceTimeSetting;
    }


    @Override
    public void writeBytes(BluetoothClient mClient, String mac, BleWriteResponse response, byte[] data) {
        super.writeBytes(mClient, mac, response, data);
        // The caller's bytes are sent unchanged, with no packet building.
        send(data, mClient, mac, response);
    }

    @Override
    public void receive(byte[] value, IListener listener) {
        responseListener = (IResponseListener) listener;
        handler(value);
    }

    public byte[] buildTimePacket(DeviceTimeSetting deviceTimeSetting) {
        byte[] data=new byte[20];
        int year = deviceTimeSetting.getYear();
        int month = deviceTimeSetting.getMonth();
        int day = deviceTimeSetting.getDay();
        int hour = deviceTimeSetting.getHour();
        int minute = deviceTimeSetting.getMinute();
        int second = deviceTimeSetting.getSecond();

        // The year is padded with one leading zero and split into two hex byte strings, which
        // needs a three-digit hex year (256 to 4095). For example, 2024 is 7e8, padded to 07e8,
        // giving bytes 0x07 and 0xE8.
        String yearHex = new StringBuilder("0").append(Integer.toHexString(year)).toString();
        data[0] = (byte) 0xA5;
        data[1] = VpBleByteUtil.HexStringToBinary(yearHex.substring(0, 2))[0];
        data[2] = VpBleByteUtil.HexStringToBinary(yearHex.substring(2, 4))[0];
        data[3] = VpBleByteUtil.loUint16((short) month);
        data[4] = VpBleByteUtil.loUint16((short) day);
        data[5] = VpBleByteUtil.loUint16((short) hour);
        data[6] = VpBleByteUtil.loUint16((short) minute);
        data[7] = VpBleByteUtil.loUint16((short) second);
        // Byte 8 holds the time-mode code; bytes 9 to 19 stay zero.
        data[8] = toModeCode(deviceTimeSetting.geteTimeMode());
        return data;
    }




    /**
     * Maps MODE_12 to 1 and MODE_24 to 2; any other enum value leaves the code at 0.
     */
    private byte toModeCode(ETimeMode eTimeMode) {
        int code = 0;
        switch (eTimeMode) {
            case MODE_12:
                code = 1;
                break;
            case MODE_24:
                code = 2;
                break;
        }
        return (byte) code;
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        int[] results = VpBleByteUtil.byte2HexToIntArr(value);
        // Without a stored listener the reply is ignored. Otherwise index 1 of the decoded reply
        // is passed on as the command status.
        if (responseListener != null) {
            int comStatus = results[1];
            responseListener.response(comStatus);
        }
    }

}
