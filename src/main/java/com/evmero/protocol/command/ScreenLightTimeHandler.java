/*
 * Sets and reads how long the device screen stays lit, and turns the device's replies into
 * ScreenLightTimeData. Both outgoing commands go through buildScreenLightCommand with type 0x01 to
 * set or 0x02 to read. handleResponse stores the listener and, for replies of at least 20 bytes,
 * parses them and passes them on.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IScreenLightTimeListener;
import com.evmero.protocol.model.datas.ScreenLightTimeData;
import com.evmero.protocol.model.enums.EScreenLightTime;
import com.evmero.protocol.util.VpBleByteUtil;

public class ScreenLightTimeHandler extends BleCommand {

    public IScreenLightTimeListener listener;

    public EScreenLightTime parseScreenLightStatus(byte[] value) {
        // Byte 2 tells set (0x01) from read (0x02), and byte 1 tells success (0x01) from failure.
        // For example, bytes 0x01, 0x02 at indexes 1 and 2 give READ_SUCCESS, while an unknown
        // byte 2 gives UNKONW.
        byte cmdStatus = value[1];
        byte type = value[2];
        if (type == 0x01) {
            if (cmdStatus == 0x01) {
                return EScreenLightTime.SETTING_SUCCESS;
            }
            return EScreenLightTime.SETTING_FAIL;
        } else if (type == 0x02) {
            if (cmdStatus == 0x01) {
                return EScreenLightTime.READ_SUCCESS;
            }
            return EScreenLightTime.READ_FAIL;
        }
        return EScreenLightTime.UNKONW;
    }

    public ScreenLightTimeData parseScreenLightTimeData(byte[] value) {
        EScreenLightTime screenLightTime = parseScreenLightStatus(value);
        // Bytes 3 to 6 are passed on as separate int values, in order, without being combined.
        int[] rawInts = VpBleByteUtil.byte2HexToIntArr(value);
        int rawA = rawInts[3];
        int rawB = rawInts[4];
        int rawC = rawInts[5];
        int rawD = rawInts[6];

        return new ScreenLightTimeData(screenLightTime, rawA, rawB, rawC, rawD);
    }

    // type 0x01 sets the time, 0x02 reads it (no payload)
    private byte[] buildScreenLightCommand(int time, byte type) {
        byte[] bleResult = new byte[20];
        bleResult[0] = (byte) 0xb4;

        bleResult[1] = type;
        if (type == 0x02) {
            return bleResult;
        }

        // Only element 3 of the intToBytes result is sent, as the single byte at index 2. Bytes 3
        // to 19 stay zero.
        byte[] timeInt = VpBleByteUtil.intToBytes(time);
        bleResult[2] = timeInt[3];

        return bleResult;
    }

    @Override
    public void setScreenLightTime(BluetoothClient mClient, String address, BleWriteResponse mBleWriteResponse, int time) {
        super.setScreenLightTime(mClient, address, mBleWriteResponse, time);
        super.send(buildScreenLightCommand(time, (byte) 0x01), mClient, address, mBleWriteResponse);
    }

    @Override
    public void readScreenLightTime(BluetoothClient mClient, String address, BleWriteResponse mBleWriteResponse) {
        super.readScreenLightTime(mClient, address, mBleWriteResponse);
        super.send(buildScreenLightCommand(0, (byte) 0x02), mClient, address, mBleWriteResponse);
    }

    @Override
    public void handleResponse(byte[] value, IListener baseDataListener) {
        super.handleResponse(value, baseDataListener);
        // The listener is stored before the length check, so a short reply still replaces it but
        // is otherwise dropped.
        listener = (IScreenLightTimeListener) baseDataListener;
        if (value.length < 20) {
            return;
        }
        ScreenLightTimeData screenLightTimeData = parseScreenLightTimeData(value);
        listener.onScreenLightTimeDataChange(screenLightTimeData);
    }
}
