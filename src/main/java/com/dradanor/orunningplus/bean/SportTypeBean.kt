package com.dradanor.orunningplus.bean

/**
 * A sport type in the plan screen's type picker and whether it is the chosen one.
 */
class SportTypeBean(var sportType: Int, var select: Boolean) {
    override fun toString(): String = "SportTypeBean(sportType=$sportType, select=$select)"
}
