package com.dradanor.orunningplus.bean

/**
 * A slot of the watch's sport push list: the sport id in it (9999 for an empty slot) and the texts
 * shown for it.
 */
class SportSeatBean(
    var id: Int,
    var category: String = "",
    var iconUrl: String = "",
    var binUrl: String = "",
) {
    override fun toString(): String = "SportSeatBean(id=$id, category=$category, iconUrl=$iconUrl, binUrl=$binUrl)"
}
