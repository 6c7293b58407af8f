package ext.ble.session

/**
 * The BLE helper the Application keeps a slot for (OSportApplication.bleHelper); no code calls
 * a member of it.
 */
class BleHelper
