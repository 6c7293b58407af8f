package app.clockface.dial

import com.dradanor.orunningplus.bean.LocalDialBean
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import com.dradanor.orunningplus.view.CommonDialog

/**
 * Confirm handler for a category dial. It shows progressDialog, which DialDownloadCallback
 * dismisses on complete or error.
 */
class LocalDialOkListener(
    val fragment: ClockFaceFragment,
    val bean: LocalDialBean
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        fragment.confirmDialog!!.dismiss()
    }

    override fun onOkClick() {
        fragment.confirmDialog!!.dismiss()
        fragment.dialSending = true
        fragment.progressDialog?.show()
        fragment.downloadFile(bean.filePath)
    }
}
