/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPHeartRateInfo {
    private List<Integer> heartRateList;

    public CRPHeartRateInfo(List<Integer> heartRateList) {
        this.heartRateList = heartRateList;
    }

    public List<Integer> getHeartRateList() {
        return heartRateList;
    }

    @Override
    public String toString() {
        return "CRPHeartRateInfo{" + "heartRateList=" + heartRateList + "}";
    }
}
