package app.util

/**
 * What the app last learned about the phone's Bluetooth and its permissions, kept for the whole
 * process: the service sets the Bluetooth state, the screens the permission results.
 */
object BluetoothFlags {
    @JvmField var bluetoothOn = false
    @JvmField var bluetoothOnLegacy = false
    @JvmField var bluetoothGranted = false
    @JvmField var bluetoothConnectGranted = false
    @JvmField var locationPermissionGranted = false
    @JvmField var externalStorageGranted = false
    @JvmField var readExternalStorage = false
    @JvmField var readMediaImages = false
    @JvmField var notificationListenerEnabled = false
    @JvmField var notificationEnabled = false
}
