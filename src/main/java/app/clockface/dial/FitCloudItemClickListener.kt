package app.clockface.dial

import android.view.View
import app.device.sync.DeviceManager2
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dradanor.orunningplus.bean.DialFitCloudBean
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment
import com.dradanor.orunningplus.view.CommonDialog

/**
 * A FitCloud watch's dial tapped in the dial list: after the confirm dialog, the dial's bin file
 * is downloaded and sent (MassiveDialFragment.downloadDialFile).
 */
class FitCloudItemClickListener(private val fragment: MassiveDialFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (fragment.sendingFlag) {
            fragment.showToast(fragment.getString(R.string.dial_send_tip))
        } else if (!DeviceManager2.getInstance().isConnected()) {
            fragment.showToast(fragment.getString(R.string.device_state_not_conn))
        } else {
            val dialog = fragment.confirmDialog ?: return
            dialog.setBottomClickListener(object : CommonDialog.OnClickBottomListener {
                override fun onCancelClick() {
                    dialog.dismiss()
                }

                override fun onOkClick() {
                    dialog.dismiss()
                    fragment.sendingFlag = true
                    val item = adapter.getItem(position) as DialFitCloudBean.DataBean
                    MassiveDialFragment.downloadDialFile(fragment, item.binUrl)
                }
            })
            fragment.setDiologColor(dialog)
            dialog.show()
        }
    }
}
