/*
 * Immutable record of package position, start and stop timestamps, passage position and chanting
 * counts.
 */
package com.evmero.protocol.model.datas

data class ChantingData(
    val totalPackage: Int,
    val currentPackage: Int,
    val startTimestamp: Long,
    val stopTimestamp: Long,
    val passagePosition: Int,
    val sumPassageCount: Long,
    val oneDayChantingCount: Int
)
