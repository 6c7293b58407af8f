package ext.ble.session

/**
 * The BLE session the Application keeps a slot for (OSportApplication.bleSession); no code calls
 * a member of it.
 */
class BleSession
