/*
 * Handles the cancel and confirm buttons of a dialog about the seat list entry at a fixed adapter
 * position.
 */
package app.ixdavio

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.bean.SportSeatBean
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioSeatActivity
import com.dradanor.orunningplus.view.CommonDialog
import app.bluetooth.manager.CommandManager
import app.device.sync.BleManager

/**
 * 确认弹框：取消→关闭；确定→为所选项下发命令→该项 id 置为 9999→关闭
 */
class SportSeatConfirmDialogListener(
    val adapter: BaseQuickAdapter<*, *>,
    val position: Int,
    val activity: IxdaVioSeatActivity
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        activity.confirmDialog?.dismiss()
    }

    override fun onOkClick() {
        val bean = adapter.data[position] as SportSeatBean
        // The payload is the bean's id cut to one byte, so an id of 300 is sent as 44. The command
        // is then handed to BleManager.enqueueData.
        val bytes = CommandManager.getInstance().buildCommand(2.toByte(), (-90).toByte(), byteArrayOf(bean.id.toByte()))
        BleManager.instance.enqueueData(bytes)
        // activity.seatList is indexed with the same position as adapter.data, so the two lists
        // must stay in the same order.
        activity.seatList[position].id = 9999
        activity.confirmDialog?.dismiss()
    }
}
