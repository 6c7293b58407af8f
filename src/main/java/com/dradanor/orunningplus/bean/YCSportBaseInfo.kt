package com.dradanor.orunningplus.bean

/**
 * One sport (step) record of the YC watch's history (JSON); distance in metres.
 */
data class YCSportBaseInfo(
    val sportStartTime: Long,
    val sportEndTime: Long,
    val sportStep: Int,
    val sportDistance: Int,
    val sportCalorie: Int,
)
