package app.device.sync

/**
 * Command codes of the pointer watch's command characteristic (written through
 * BleManagerHolder.writeMusicNotifyCharacteristic): SENSOR_CODE1 opens the hand commands
 * (refresh, calibrate) of PointerBluetoothManager.
 */
object MusicControl {
    const val SENSOR_CODE1: Byte = 0x01
}
