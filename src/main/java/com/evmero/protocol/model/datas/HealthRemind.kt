/*
 * Reminder settings that UrlBuilder both encodes and decodes; the type is fixed, while the times,
 * interval and status are mutable.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.HealthRemindType

data class HealthRemind(
        val remindType: HealthRemindType,
        var startTime: TimeData,
        var endTime: TimeData,
        var interval: Int,
        var status: Boolean
)
