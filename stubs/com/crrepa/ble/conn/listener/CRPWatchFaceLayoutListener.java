/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;

/** Hears the band's answer to queryWatchFaceLayout. */
public interface CRPWatchFaceLayoutListener {
    void onWatchFaceLayoutChange(CRPWatchFaceLayoutInfo info);
}
