package app.drive

import com.google.android.gms.common.api.Scope
import com.dradanor.orunningplus.function.googleDrive.GoogleDirveActivity
import com.dradanor.orunningplus.view.CommonDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.util.HashSet

class GoogleSignInDialogListener(val dialog:
                                          CommonDialog, val activity: GoogleDirveActivity
) : CommonDialog.OnClickBottomListener {
    override fun onCancelClick() {
        dialog.dismiss()
    }

    override fun onOkClick() {
        dialog.dismiss()
        val requiredScopes =
            HashSet<Scope>(1)
        requiredScopes.add(Scope("https://www.googleapis.com/auth/drive.file"))
        val signInAccount = GoogleSignIn.getLastSignedInAccount(activity)
        // The sign-in screen is skipped only when GoogleSignIn gives an account whose granted scopes hold the
        // drive.file scope. Request code 0 must match the activity's result handling.
        if (signInAccount != null && signInAccount.grantedScopes.containsAll(requiredScopes)) {
            // Pass the signedIn account information to the listener
            activity.driveListener?.onSignedIn(signInAccount)
        } else {
            //如果没有权限 弹出登录窗口弹出权限确认
            activity.startActivityForResult(
                activity.signInClient.signInIntent,
                0
            )
        }
    }
}
