/*
 * Forwards a switch toggle to its settings row: the row's function, when set, is called with the
 * new checked state.
 */
package app.settings.listener

import com.dradanor.orunningplus.bean.SettingItem
import com.suke.widget.SwitchButton

class SettingSwitchListener(private val item: SettingItem) : SwitchButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        if (item.function != null) {
            (item.function as (bool: Boolean) -> Unit).invoke(isChecked)
        }
    }
}
