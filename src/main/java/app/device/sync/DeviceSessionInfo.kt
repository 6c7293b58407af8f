package app.device.sync

/** The last measured values a YC watch reported in one event; a value not in it is null. */
data class DeviceSessionInfo(
    val heartData: Int?,
    val bpm_diastolic: Int?,
    val bpm_systolic: Int?,
    val bioxygen: Int?,
)
