/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo;
import com.crrepa.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import java.util.List;

public interface CRPBloodOxygenChangeListener {
    void onBloodOxygen(int bloodOxygen);

    void onTimingMeasure(int bloodOxygen);

    void onContinueBloodOxygen(CRPBloodOxygenInfo info);

    void onContinueState(boolean state);

    void onHistoryBloodOxygen(List<CRPHistoryBloodOxygenInfo> list);
}
