package com.dradanor.orunningplus.bean

/**
 * A problem report sent to the feedback server (JSON): who and what (phone, app, watch) and the
 * permissions the app lacks. The names are the report's keys (FeedBackActivity.buildFeedbackJson).
 */
data class FeedBackModel(
    val UUID: String,
    val FIID: String,
    val BD_ADDR: String,
    val APP: String,
    val PhoneModel: String,
    val PhoneOSVersion: String,
    val language: String,
    val smartwatchBrand: String,
    val smartwatchModel: String,
    val adapterID: String,
    val permission: Map<String, String>,
)
