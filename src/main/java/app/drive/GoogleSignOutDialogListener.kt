package app.drive

import com.dradanor.orunningplus.function.googleDrive.GoogleDirveActivity
import com.dradanor.orunningplus.view.CommonDialog

class GoogleSignOutDialogListener(val dialog: CommonDialog, val activity: GoogleDirveActivity
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        dialog.dismiss()
        //退出登录
        activity.signInClient.signOut()
        // The listener is told after signInClient.signOut(). A null listener gets no notice.
        activity.driveListener?.onSignedOut()
    }

}
