package com.dradanor.orunningplus.bean

/**
 * The YC watch's blood pressure history (JSON).
 */
data class YCBloodResponseData(
    val code: Int,
    val data: List<YCBloodBaseInfo>?,
    val dataType: Int,
)
