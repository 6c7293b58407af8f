/*
 * Pairs a change type code with the affected HistoryRecord and forwards both to
 * IBluetoothEventCallback.onHistoryRecordChange. No device or connection is carried.
 */
package app.bluetooth.callback;

import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;
import com.jieli.bluetooth_connect.tool.BaseCbManager;

public final class HistoryRecordChangeCallback implements BaseCbManager.CallbackImpl {
    public final int type;
    public final HistoryRecord record;

    public HistoryRecordChangeCallback(int type, HistoryRecord record) {
        this.type = type;
        this.record = record;
    }

    /**
     * A listener of another type throws ClassCastException.
     */
    @Override
    public void onCallback(Object listener) {
        ((IBluetoothEventCallback) listener).onHistoryRecordChange(type, record);
    }
}
