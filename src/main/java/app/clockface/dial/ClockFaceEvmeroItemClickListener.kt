package app.clockface.dial

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment

/**
 * An Evmero watch's server dial (TUiTheme) tapped on the clock-face screen: unless a dial is being
 * sent, the shared confirm dialog asks, and ClockFaceThemeDialogListener downloads and sends it.
 */
class ClockFaceEvmeroItemClickListener(private val fragment: ClockFaceFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (fragment.dialSending) {
            fragment.showToast(fragment.getString(R.string.dial_send_tip))
        } else {
            val dialog = fragment.confirmDialog ?: return
            dialog.setBottomClickListener(ClockFaceThemeDialogListener(fragment, view, adapter, position))
            fragment.setDiologColor(dialog)
            dialog.show()
        }
    }
}
