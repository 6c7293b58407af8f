package com.dradanor.orunningplus.bean

/**
 * A selectable picture cell of the plan share screen: the image resource and whether it is chosen.
 */
class ItemSelectBean(var viewId: Int, var selected: Boolean) {
    override fun toString(): String = "ItemSelectBean(viewId=$viewId, selected=$selected)"
}
