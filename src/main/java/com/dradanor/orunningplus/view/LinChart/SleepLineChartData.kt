package com.dradanor.orunningplus.view.LinChart

/**
 * One night for a sleep chart: its segments in order (null = no data), a value shown with it
 * (the light sleep minutes) and its start time ("yyyy-MM-dd HH:mm:ss", null = no data).
 */
data class SleepLineChartData(val sleepData: List<SleepData>?, val value: Float, val startTime: String?)
