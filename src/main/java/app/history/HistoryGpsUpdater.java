/*
 * Runnable that stores a GPS fix for one side of a device in that device's history record. It
 * loads the record, changes only the side chosen by side, and writes back to the database only
 * when that side's coordinates differ or the time is newer. A missing record, a 0.0, 0.0 fix, or a
 * side other than 0 or 1 leaves storage untouched.
 */
package app.history;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.data.HistoryRecordDbHelper;

public record HistoryGpsUpdater(HistoryRecordDbHelper dbHelper,
                                BluetoothDevice device,
                                double latitude, double longitude, int side,
                                long updateTime) implements Runnable {

    @Override
    public void run() {
        HistoryRecord historyRecord = dbHelper.getHistoryRecordByDevice(device);
        if (historyRecord == null) return;
        boolean needUpdate = false;
        // A fix of exactly 0.0, 0.0 counts as no location and is skipped; a fix with only one zero
        // coordinate is still stored.
        if (latitude != 0.0d || longitude != 0.0d) {
            // side 0 is the left device, side 1 the right one
            if (side == 0) {
                // Example: the stored left fix is 22.5, 114.0 at time 100; the same fix at time 90
                // fails all three tests, so nothing is written, while the same fix at time 120 is
                // written.
                if (latitude != historyRecord.getLeftDevLatitude() ||
                        longitude != historyRecord.getLeftDevLongitude() || updateTime > historyRecord.getLeftDevUpdateTime()) {
                    historyRecord.updateLeftDevGpsInfo(latitude, longitude, updateTime);
                    needUpdate = true;
                }
            } else if (side == 1) {
                if (latitude != historyRecord.getRightDevLatitude() ||
                        longitude != historyRecord.getRightDevLongitude() || updateTime > historyRecord.getRightDevUpdateTime()) {
                    historyRecord.updateRightDevGpsInfo(latitude, longitude, updateTime);
                    needUpdate = true;
                }
            }
        }
        // The record is written only when one side actually changed, which avoids a database write
        // for a repeated fix.
        if (needUpdate) {
            dbHelper.updateHistoryRecord(historyRecord);
        }
    }
}
