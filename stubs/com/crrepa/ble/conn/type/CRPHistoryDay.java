/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.type;

public enum CRPHistoryDay {
    YESTERDAY, THE_DAY_BEFORE_YESTERDAY, THREE_DAYS_AGO
}
