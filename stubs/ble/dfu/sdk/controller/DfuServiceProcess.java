/* Stand-in for the KCT DFU SDK (ble.dfu.sdk), which no registry serves: written from the app's callers, only the members they use. */
package ble.dfu.sdk.controller;

/** A running upgrade's state: paused until resumed, aborted for good. */
public class DfuServiceProcess {
    public volatile boolean paused;
    public volatile boolean aborted;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void abort() {
        aborted = true;
        paused = false;
    }
}
