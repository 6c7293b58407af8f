package app.ble.gatt.callback;

/** Base of the events the GATT layer reports (a device found, a status change). */
public class BleEvent {
}
