/* Stand-in for the KCT/FunDo watch SDK (com.valbelia), which no registry serves: written from the app's callers, only the members they use. */
package com.valbelia.bluetooth.bean;

/** One custom clock dial the watch offers, by its id. */
public class CustomClockDialItem {
    public final int dialId;

    public CustomClockDialItem(int dialId) {
        this.dialId = dialId;
    }
}
