package com.dradanor.orunningplus.bean

/**
 * The sport push server's addresses (JSON): where the sport icons, the sport texts (OSD) and the
 * watch files (BIN) are.
 */
class SportUrlBean {
    val getSportModeICON_url: String? = null
    val getSportModeOSD_url: String? = null
    val getSportModeBIN_url: String? = null

    override fun toString(): String =
        "SportUrlBean(icon=$getSportModeICON_url, osd=$getSportModeOSD_url, bin=$getSportModeBIN_url)"
}
