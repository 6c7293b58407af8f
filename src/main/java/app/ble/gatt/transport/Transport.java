package app.ble.gatt.transport;

/** How a service is reached: over GATT. */
public enum Transport {
    GATT
}
