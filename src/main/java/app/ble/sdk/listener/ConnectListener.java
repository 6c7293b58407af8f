package app.ble.sdk.listener;

/** Whoever waits for the result of a connect task (see BleConnector.ConnectTask.ResultListener). */
public interface ConnectListener {
}
