package h.y.b.v.notification

import com.dradanor.orunningplus.view.CommonDialog
import kotlin.jvm.internal.Ref

/** The X tip's "do not remind" box: remembers its state for the OK button. */
class TipCheckBoxListener(private val checked: Ref.BooleanRef) : CommonDialog.OnCheckBoxListener {
    override fun onCheckBoxEnable(enable: Boolean) {
        checked.element = enable
    }
}
