/*
 * Holds one combined health measurement record as Gson deserializes it from JSON; each
 * @SerializedName key equals its property name, so the JSON keys stay fixed even if a property is
 * renamed.
 */
package com.dradanor.orunningplus.bean

import com.google.gson.annotations.SerializedName

/**
 * Every value is a non-null Int except startTime, which is a Long. Body fat and temperature each
 * arrive split across two Int fields that callers must combine themselves, and no unit or scale is
 * applied here.
 */
data class YCCombinationBaseInfo(

    /**
     * 心率
     */
    @SerializedName(value = "heartValue")
    val heartValue: Int,

    /**
     * HRV hrv
     */
    @SerializedName(value = "hrvValue")
    val hrvValue: Int,

    @SerializedName(value = "cvrrValue")
    val cvrrValue: Int,

    /**
     * 步数
     */
    @SerializedName(value = "stepValue")
    val stepValue: Int,

    /**
     * DBP 舒张压
     */
    @SerializedName(value = "DBPValue")
    val DBPValue: Int,

    /**
     * 体脂浮点
     */
    @SerializedName(value = "bodyFatFloatValue")
    val bodyFatFloatValue: Int,

    /**
     * 血糖
     */
    @SerializedName(value = "bloodSugarValue")
    val bloodSugarValue: Int,

    /**
     * 血氧
     */
    @SerializedName(value = "OOValue")
    val OOValue: Int,

    /**
     * 体脂肪 int
     */
    @SerializedName(value = "bodyFatIntValue")
    val bodyFatIntValue: Int,

    /**
     * 体温
     */
    @SerializedName(value = "tempIntValue")
    val tempIntValue: Int,

    /**
     * 体温
     */
    @SerializedName(value = "tempFloatValue")
    val tempFloatValue: Int,

    /**
     * 开始时间
     */
    @SerializedName(value = "startTime")
    val startTime: Long,

    /**
     * SBP 收缩压
     */
    @SerializedName(value = "SBPValue")
    val SBPValue: Int,

    /**
     * 呼吸率
     */
    @SerializedName(value = "respiratoryRateValue")
    val respiratoryRateValue: Int,
)
