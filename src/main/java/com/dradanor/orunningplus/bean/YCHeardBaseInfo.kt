package com.dradanor.orunningplus.bean

import com.google.gson.annotations.SerializedName

/**
 * 心率数据
 */
data class YCHeardBaseInfo(

    @SerializedName(value = "heartValue")
    val heartValue:Int,

    @SerializedName(value = "heartStartTime")
    val heartStartTime:Long,
)
