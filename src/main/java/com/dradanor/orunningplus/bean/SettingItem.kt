package com.dradanor.orunningplus.bean

/**
 * A row of the settings and notification lists: icon, text, and for rows with a switch the switch
 * state and what turning it does (function). forceUncheckable rows can always be switched off.
 */
class SettingItem(
    var recuseId: Int,
    var itemText: String,
    var forceUncheckable: Boolean = false,
    var isEnable: Boolean = false,
    var function: ((Boolean) -> Unit)? = null,
) {
    /** Rows with an action for the switch show one; the others open a screen when clicked. */
    val isShowSwitch: Boolean
        get() = function != null

    override fun toString(): String = "SettingItem(itemText=$itemText, isEnable=$isEnable)"
}
