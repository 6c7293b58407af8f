/*
 * Receives the device's OTA status and the fraction of data sent.
 */
package app.bluetooth.manager;

public interface OtaListener {
    void onStatus(int status);
    void onProgress(double progress);
}
