/*
 * Runnable that loads the device's history record, overwrites its SDK flag and mapped address, and
 * saves it again.
 */
package app.history;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.data.HistoryRecordDbHelper;

public record HistorySdkUpdater(HistoryRecordDbHelper dbHelper,
                                BluetoothDevice device,
                                int sdkFlag,
                                String mappedAddress) implements Runnable {

    @Override
    public void run() {
        HistoryRecord historyRecord = dbHelper.getHistoryRecordByDevice(device);
        // When the device has no record, nothing is created or written. When it has one, both
        // fields are set and saved even if the values are unchanged.
        if (historyRecord != null) {
            historyRecord.setSdkFlag(sdkFlag);
            historyRecord.setMappedAddress(mappedAddress);
            dbHelper.updateHistoryRecord(historyRecord);
        }
    }
}
