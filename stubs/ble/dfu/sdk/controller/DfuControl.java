/* Stand-in for the KCT DFU SDK (ble.dfu.sdk), which no registry serves: written from the app's callers, only the members they use. */
package ble.dfu.sdk.controller;

public interface DfuControl {
    void pause();

    void resume();

    void abort();
}
