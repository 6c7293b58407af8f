/*
 * Immutable value holder; equals, hashCode and copy cover all five properties.
 */
package com.dradanor.orunningplus.bean

data class AGPSInfo(
    val gpsVersion: String,
    val url: String,
    val desc: String,
    val params: List<String>,
    val syncInterval: Int
)
