/*
 * Confirmation listener for deleting a custom dial: OK removes every stored ZdDialModel with that
 * dialId, whatever its device, reloads the presenter's list into the adapter and closes the
 * dialog.
 */
package app.dial.listeners

import com.dradanor.orunningplus.bean.ZdDialModel
import com.dradanor.orunningplus.function.dialSelect.DialCustomActivity
import com.dradanor.orunningplus.view.CommonDialog
import com.vicpin.krealmextensions.delete
import kotlin.jvm.internal.Ref

/**
 * The dialog is held in an ObjectRef and read only on click, so it can be assigned after this
 * listener is built.
 */
class DialDeleteListener(
    private val dialogRef: Ref.ObjectRef<CommonDialog>,
    private val activity: DialCustomActivity,
    private val dialModel: ZdDialModel
) : CommonDialog.OnClickBottomListener {
    /**
     * 取消删除自定义表盘
     */
    override fun onCancelClick() {
        dialogRef.element.dismiss()
    }

    /**
     * 确认删除自定义表盘
     */
    override fun onOkClick() {
        ZdDialModel().delete { equalTo("dialId", dialModel.dialId) }
        val dialList = activity.presenter.dialList
        activity.adapter?.setNewData(dialList.toMutableList())
        dialogRef.element.dismiss()
    }
}
