package com.dradanor.orunningplus.bean

/**
 * A row of the settings and notification lists: icon, text, whether it shows a switch
 * (forceUncheckable), the switch state, and its function: for a switch row a (Boolean) -> Unit
 * run with the new state, else a () -> Unit run on click, or a command String ("FIND_DEVICE").
 */
class SettingItem(
    var recuseId: Int,
    var itemText: String,
    var forceUncheckable: Boolean = false,
    var isEnable: Boolean = false,
    var function: Any? = null,
) {
    /** Rows with a switch show one; the others run their function when clicked. */
    val isShowSwitch: Boolean
        get() = forceUncheckable

    override fun toString(): String = "SettingItem(itemText=$itemText, isEnable=$isEnable)"
}
