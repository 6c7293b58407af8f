package com.dradanor.orunningplus.bean

/**
 * A sport type in the sport type picker: whether it is chosen, its icons (chosen and not), its name
 * and type code; server sport types carry an icon address instead (isNetIcon).
 */
data class SportModelItem(
    var select: Boolean,
    var selectIcon: Int,
    var unselectIcon: Int,
    var modelTypeStr: String,
    var modelType: Int,
    var iconUrl: String? = null,
    var isNetIcon: Boolean = false,
) {
    override fun toString(): String =
        "SportModelItem(select=$select, modelTypeStr=$modelTypeStr, modelType=$modelType, iconUrl=$iconUrl)"
}
