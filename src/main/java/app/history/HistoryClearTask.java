/*
 * Runnable that loads the whole history list and passes it straight to clearHistoryRecords, so the
 * clear acts on every record that list returned.
 */
package app.history;

import com.jieli.bluetooth_connect.data.HistoryRecordDbHelper;

public record HistoryClearTask(HistoryRecordDbHelper dbHelper) implements Runnable {

    @Override
    public void run() {
        dbHelper.clearHistoryRecords(dbHelper.getHistoryRecordList());
    }
}
