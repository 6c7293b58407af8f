package app.clockface.dial

import com.dradanor.orunningplus.bean.LocalDialBean
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment
import com.dradanor.orunningplus.view.CommonDialog

class LocalDialClickListener(
    private val fragment: MassiveDialFragment,
    private val bean: LocalDialBean
) : CommonDialog.OnClickBottomListener {

    override fun onCancelClick() {
        fragment.confirmDialog!!.dismiss()
    }

    /**
     * Needs fragment.dialog and progressDialog to be non-null. Local dials show the progress
     * dialog instead of a row animation.
     */
    override fun onOkClick() {
        fragment.confirmDialog!!.dismiss()
        fragment.sendingFlag = true
        fragment.progressDialog!!.show()
        MassiveDialFragment.downloadDialFile(fragment, bean.filePath)
    }
}
