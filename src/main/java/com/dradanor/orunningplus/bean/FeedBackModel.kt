package com.dradanor.orunningplus.bean

/**
 * A problem report sent to the feedback server (JSON): who and what (phone, app, watch) and the
 * permissions the app lacks.
 */
data class FeedBackModel(
    val androidId: String,
    val content: String,
    val btAddress: String,
    val appVersion: String,
    val phoneModel: String,
    val phoneOsVersion: String,
    val language: String,
    val brand: String,
    val productModel: String,
    val adapterId: String,
    val permissions: Map<String, String>,
)
