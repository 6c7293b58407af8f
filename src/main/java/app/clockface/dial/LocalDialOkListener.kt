package app.clockface.dial

import com.dradanor.orunningplus.bean.LocalDialBean
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import com.dradanor.orunningplus.view.CommonDialog

/**
 * Confirm handler for a category dial. It shows customProgressDialog, which DialDownloadCallback
 * dismisses on complete or error.
 */
class LocalDialOkListener(
    val fragment: ClockFaceFragment,
    val bean: LocalDialBean
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        fragment.dialog.dismiss()
    }

    override fun onOkClick() {
        fragment.dialog.dismiss()
        fragment.dialSending = true
        fragment.customProgressDialog.show()
        ClockFaceFragment.downloadDialFile(fragment, bean.filePath)
    }
}
