/*
 * Turns battery replies from the device into BatteryData objects and sends the two battery
 * commands. A reply passes through handleResponse, which stores the listener, then handler, which
 * parses the bytes and reports the result. The listener field therefore has to be set by
 * handleResponse before handler runs. readBattery also calls the base-class readBattery before
 * sending, while requestBattery only sends its command code.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.operate.CommandCode;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.model.datas.BatteryData;

public class BatteryHandler extends BleCommand {
    private IBatteryDataListener listener;

    // Known levels are 0..4, anything else maps to 0
    private int toBatteryLevel(byte batLevel) {
        if (batLevel == 0x00) {
            return 0;
        } else if (batLevel == 0x01) {
            return 1;
        } else if (batLevel == 0x02) {
            return 2;
        } else if (batLevel == 0x03) {
            return 3;
        } else if (batLevel == 0x04) {
            return 4;
        } else {
            return 0;
        }
    }

    /**
     * A reply shorter than 8 bytes yields a BatteryData with its defaults unchanged. Otherwise
     * fields are read by fixed offset, bytes 1 to 7, and byte 0 is not read.
     */
    private BatteryData parseBatteryData(byte[] value) {
        BatteryData batteryData = new BatteryData();
        if (value.length < 8) {
            return batteryData;
        }
        byte powerLevel = value[1];
        byte bat = value[2];
        byte isOnR = value[3];
        byte batLevel = value[4];
        byte isPercent = value[5];
        byte Percent = value[6];
        byte isLow = value[7];

        batteryData.setBatteryLevel(toBatteryLevel(batLevel));
        // The percent flag is true only for 0x01, and the low-battery flag only for 0x02, so any
        // other value counts as false.
        batteryData.setPercent(isPercent == 0x01);
        // The percent is passed on as the raw signed byte, so values above 127 arrive negative.
        batteryData.setBatteryPercent(Percent);
        batteryData.setPowerModel(powerLevel);
        batteryData.setState(isOnR);
        batteryData.setLowBattery(isLow == 0x02);
        batteryData.setBat(bat);

        return batteryData;
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);

        BatteryData batteryData = parseBatteryData(value);
        listener.onDataChange(batteryData);
    }

    @Override
    public void readBattery(BluetoothClient mClient, String address, BleWriteResponse mBleWriteResponse) {
        super.readBattery(mClient, address, mBleWriteResponse);
        super.send(CommandCode.READ_BATTERY, mClient, address, mBleWriteResponse);
    }

    @Override
    public void requestBattery(BluetoothClient mClient, String address, BleWriteResponse mBleWriteResponse) {
        super.send(CommandCode.REQUEST_BATTERY, mClient, address, mBleWriteResponse);
    }

    @Override
    public void handleResponse(byte[] value, IListener baseDataListener) {
        // The cast throws ClassCastException if the listener is not an IBatteryDataListener.
        listener = (IBatteryDataListener) baseDataListener;
        handler(value);

    }
}
