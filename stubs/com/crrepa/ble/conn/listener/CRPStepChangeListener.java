/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.type.CRPHistoryDay;

public interface CRPStepChangeListener {
    void onStepChange(CRPStepInfo info);

    void onHistoryStepChange(CRPHistoryDay day, CRPStepInfo info);
}
