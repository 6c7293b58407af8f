/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.callback;

import com.crrepa.ble.conn.bean.CRPAlarmInfo;
import java.util.List;

public interface CRPAlarmCallback {
    void onAlarmList(List<CRPAlarmInfo> list);

    void onNewAlarmList(List<CRPAlarmInfo> list);
}
