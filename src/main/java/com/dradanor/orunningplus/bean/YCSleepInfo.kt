/*
 * One sleep segment: its start time, its length and an undocumented sleepType code.
 */
package com.dradanor.orunningplus.bean

data class YCSleepInfo(
    /**
     * 睡眠开始时间
     */
    val sleepStartTime: Long,
    /**
     * 睡眠时长
     */
    val sleepLen: Int,
    val sleepType: Int,
)
