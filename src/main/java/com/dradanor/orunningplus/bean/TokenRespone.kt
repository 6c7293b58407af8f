package com.dradanor.orunningplus.bean

/**
 * The sport-sharing service's token reply (JSON).
 */
class TokenRespone {
    var token_type: String? = null
    var access_token: String? = null
    var refresh_token: String? = null
    var expires_at = 0L

    override fun toString(): String = "TokenRespone(token_type=$token_type, expires_at=$expires_at)"
}
