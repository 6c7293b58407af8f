package com.dradanor.orunningplus.view.LinChart

/** One sleep segment of a night: its mode (0 awake, 1 light, 2 deep ...) and its length in minutes. */
data class SleepData(val sleepMode: Int, val subTime: Float)
