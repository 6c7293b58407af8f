/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.bean;

public class CRPSifliSupportWatchFaceInfo {
    @Override
    public String toString() {
        return "CRPSifliSupportWatchFaceInfo{" + "" + "}";
    }
}
