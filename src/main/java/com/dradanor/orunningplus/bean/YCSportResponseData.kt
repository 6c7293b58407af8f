package com.dradanor.orunningplus.bean

/**
 * The YC watch's sport (step) history (JSON).
 */
data class YCSportResponseData(
    val code: Int,
    val data: List<YCSportBaseInfo>?,
    val dataType: Int,
)
