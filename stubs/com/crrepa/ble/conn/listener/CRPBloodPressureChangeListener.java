/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPBloodPressureInfo;
import com.crrepa.ble.conn.bean.CRPHistoryBloodPressureInfo;
import java.util.List;

public interface CRPBloodPressureChangeListener {
    void onBloodPressureChange(int systolic, int diastolic);

    void onContinueBloodPressure(CRPBloodPressureInfo info);

    void onContinueState(boolean state);

    void onHistoryBloodPressure(List<CRPHistoryBloodPressureInfo> list);
}
