package com.dradanor.orunningplus.bean

/**
 * The sport push server's reply in format "2" (JSON). The app reads nothing of it yet beyond the
 * envelope that IxdaVioBaseResponse also reads.
 */
class ZdIxdaVioBinResponseFormatTwo {
    var status = 0
    var msg: String? = null
    var format: String? = null

    override fun toString(): String = "ZdIxdaVioBinResponseFormatTwo(status=$status, msg=$msg, format=$format)"
}
