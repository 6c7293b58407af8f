package com.dradanor.orunningplus.bean

/**
 * One blood pressure reading of the YC watch's history (JSON).
 */
data class YCBloodBaseInfo(
    val bloodStartTime: Long,
    val bloodSBP: Int,
    val bloodDBP: Int,
)
