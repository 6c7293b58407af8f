package com.dradanor.orunningplus.bean

/**
 * 睡眠数据
 */
data class YCSleepData(
    /**
     * 清醒次数
     */
    val wakeCount: Int,

    /**
     * 深睡次数
     */
    val deepSleepCount: Int,

    /**
     * 快速眼动睡眠总时长
     */
    val rapidEyeMovementTotal: Int,
    /**
     * 浅睡总次数
     */
    val lightSleepCount: Int,
    /**
     * 清醒时长
     */
    val wakeDuration: Int,
    val sleepData: List<YCSleepInfo>,
    /**
     * 开始时间
     */
    val startTime: Long,
    /**
     * 浅睡总时长
     */
    val lightSleepTotal: Int,
    /**
     * 结束时间
     */
    val endTime: Long,
    /**
     * 深睡总时长
     */
    val deepSleepTotal: Int,

    )
