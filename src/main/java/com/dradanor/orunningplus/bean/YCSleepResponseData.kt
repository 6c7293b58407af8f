package com.dradanor.orunningplus.bean

/**
 * The YC watch's sleep history (JSON): one YCSleepData a night.
 */
data class YCSleepResponseData(
    val code: Int,
    val data: List<YCSleepData>?,
    val dataType: Int,
)
