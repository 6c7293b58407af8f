/* Stand-in for the pointer (analog-hand) watch SDK (com.app.sdk.pointer), which no registry serves: written from the app's callers, only the members they use. The app itself turns these into command bytes (BleManager / PointerBluetoothManager.calibratePointer). */
package com.app.sdk.pointer;

/** The hand being calibrated. */
public enum ClockHand {
    Hour, Minute
}
