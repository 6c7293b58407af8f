/*
 * Runnable that loads the device's history record, sets vid, uid and pid from its fields, and
 * saves the record back through the same helper.
 */
package app.history;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.data.HistoryRecordDbHelper;

public record HistoryVidPidUpdater(HistoryRecordDbHelper dbHelper,
                                   BluetoothDevice device,
                                   int vid, int uid, int pid) implements Runnable {

    @Override
    public void run() {
        HistoryRecord historyRecord = dbHelper.getHistoryRecordByDevice(device);
        // When the device has no record, the task does nothing. Note that uid sits between vid and
        // pid in the constructor, so callers must keep that order.
        if (historyRecord != null) {
            historyRecord.setVid(vid);
            historyRecord.setUid(uid);
            historyRecord.setPid(pid);
            dbHelper.updateHistoryRecord(historyRecord);
        }
    }
}
