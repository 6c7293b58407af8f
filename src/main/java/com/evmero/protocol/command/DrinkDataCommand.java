/*
 * Parses drink-record notification packets from the device and requests them. requestDrinkData
 * writes the DRINK_DATA command code. Each reply reaches receive, which stores the listener and
 * then runs handler. handler decodes one record per packet of 20 bytes or more, forwards it when
 * its dates are valid, and signals the end of the transfer when the header bytes mark an empty or
 * final state.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BleCommand;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IDrinkDataListener;
import com.evmero.protocol.model.datas.DrinkData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.operate.CommandCode;
import com.evmero.protocol.util.DateUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class DrinkDataCommand extends BleCommand {
    /**
     * Reassigned on every receive call before handler runs, so callbacks go to the listener passed
     * with the current packet.
     */
    public IDrinkDataListener drinkListener;

    @Override
    public void receive(byte[] value, IListener listener) {
        drinkListener = (IDrinkDataListener) listener;
        handler(value);
    }

    @Override
    public void requestDrinkData(BluetoothClient mClient, String mac, BleWriteResponse response) {
        super.requestDrinkData(mClient, mac, response);
        send(CommandCode.DRINK_DATA, mClient, mac, response);
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        // Shorter packets cannot hold the fields that parseDrinkData reads up to index 15, so they
        // are dropped without any callback.
        if (value.length < 20) {
            return;
        }

        int totalLen = value[1];
        byte packetNo = value[2];
        byte itemDataSize = value[3];

        // The record is forwarded before the completion check, so a packet that ends the transfer
        // still delivers its own record when its dates are valid.
        DrinkData drinkData = parseDrinkData(value);
        if (drinkData.getDrinkStartTime() != null) {
            drinkListener.onDrinkDataChange(totalLen, drinkData);
        }

        // Completion is signalled when the packet number and item size are both 0xFF, or both
        // zero, or when the total-length byte is zero; for example, a header whose byte 1 is 0
        // ends the read whatever bytes 2 and 3 hold.
        boolean emptyData = (packetNo == (byte) 0xff && itemDataSize == (byte) 0xFF);
        boolean zeroPackets = (packetNo == itemDataSize && itemDataSize == 0x00);
        boolean zeroLength = (totalLen == 0);

        if (emptyData || zeroPackets || zeroLength) {
            drinkListener.onReadDrinkComplete();
        }
    }

    private DrinkData parseDrinkData(byte[] value) {
        DrinkData drinkData = new DrinkData();
        TimeData drinkStartTime = new TimeData();
        TimeData drinkWakeupTime = new TimeData();
        int[] results = VpBleByteUtil.byte2HexToIntArr(value);

        // Packets carry no year, so both times take the current system year. Month, day, hour and
        // minute come from bytes 4 to 7 for the start time and from bytes 10 to 13 for the wakeup
        // time.
        drinkStartTime.setYear(TimeData.getSysYear());
        drinkStartTime.setMonth(results[4]);
        drinkStartTime.setDay(results[5]);
        drinkStartTime.setHour(results[6]);
        drinkStartTime.setMinute(results[7]);

        drinkWakeupTime.setYear(TimeData.getSysYear());
        drinkWakeupTime.setMonth(results[10]);
        drinkWakeupTime.setDay(results[11]);
        drinkWakeupTime.setHour(results[12]);
        drinkWakeupTime.setMinute(results[13]);

        // 验证日期合法性
        if (!DateUtil.isValidDate(drinkStartTime.getDateAndClockForDb())) {
            // An invalid start date, like an invalid wakeup date below, returns the DrinkData with
            // no times set, and handler then skips it through its null start-time check.
            return drinkData;
        }
        if (!DateUtil.isValidDate(drinkWakeupTime.getDateAndClockForDb())) {
            return drinkData;
        }

        boolean isAllergy = results[15] != 0;
        // 构建DrinkData对象
        drinkData.setDrinkStartTime(drinkStartTime);
        drinkData.setDrinkWakeupTime(drinkWakeupTime);
        drinkData.setDrinkLevel(results[14]);
        drinkData.setDrinkAllergy(isAllergy);

        return drinkData;
    }


}
