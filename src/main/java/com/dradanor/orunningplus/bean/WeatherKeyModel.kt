package com.dradanor.orunningplus.bean

/**
 * The key server's reply with the weather service key (JSON): status "success", then data holds the
 * key (owmKey) and its expiry time.
 */
data class WeatherKeyModel(
    val status: String,
    val data: Data,
) {
    data class Data(
        val owmKey: String,
        val expiry: String,
    )
}
