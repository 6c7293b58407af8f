package app.core.constants

/**
 * The MessageEvent type BleService handles for commands to the watch; the message names the
 * command ("DEVICE_RESET", "FIND_DEVICE", "SWITCH_HOUR_TYPE", "QUERY_BATTERY", "TODAY_QUERY").
 */
object BluetoothMessageTypes {
    const val MsgType = "BLE_COMMAND"
    const val SETTING = MsgType
    const val MESSAGE_EVENT = MsgType
    const val GENERAL = MsgType
}
