package com.dradanor.orunningplus.bean

/**
 * The server's list of watches that take contacts and voice calls (Remote Config
 * voicecall_device_url): one group per device name, each with the platform codes it covers.
 */
data class VoiceCallDevicesBean(val contacts: List<VoiceCallDevice> = emptyList())

data class VoiceCallDevice(val device: String = "", val contacts: List<String> = emptyList())
