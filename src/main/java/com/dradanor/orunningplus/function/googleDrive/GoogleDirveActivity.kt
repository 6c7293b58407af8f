package com.dradanor.orunningplus.function.googleDrive

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.drive.DriveHelper
import app.drive.DriveSignInListener
import app.drive.DriveSyncConfirmListener
import app.drive.DriveSyncDialogListener
import app.drive.GoogleSignInDialogListener
import app.drive.GoogleSignOutDialogListener
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.view.CommonDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The Google Drive backup screen (the app settings' Drive row): sign in to Google with the Drive
 * scope, back up or sync the health records, daily automatic sync, sign out. Sign-in and sync
 * states come from DriveHelper.
 */
class GoogleDirveActivity : BaseActivity() {

    lateinit var signInClient: GoogleSignInClient
    var driveListener: DriveSignInListener? = null
    private val driveHelper = DriveHelper.getInstance()

    override fun getLayoutId(): Int = R.layout.activity_google_dirve

    override fun initView() {
        initToolbar(getString(R.string.settings_google_drive))
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE_FILE))
            .build()
        signInClient = GoogleSignIn.getClient(this, options)
        driveListener = object : DriveSignInListener {
            override fun onSignedIn(account: GoogleSignInAccount) {
                driveHelper.onSignedIn(account)
                refreshUi()
            }

            override fun onSignedOut() {
                driveHelper.onSignedOut()
                refreshUi()
            }
        }
        driveHelper.statusListener = { status -> runOnUiThread { showStatus(status) } }
        findViewById<View>(R.id.bt_google_dirve_authorize).setOnClickListener(this)
        findViewById<View>(R.id.bt_google_dirve_sign_out).setOnClickListener(this)
        findViewById<View>(R.id.bt_google_dirve_start_syn).setOnClickListener(this)
        refreshUi()
    }

    override fun initInfo() {
    }

    override fun initData() {
    }

    override fun onClick(v: View) {
        val dialog = CommonDialog(this)
        when (v.id) {
            R.id.bt_google_dirve_authorize ->
                dialog.setMessage(getString(R.string.google_drive_description1))
                    .setOnClickBottomListener(GoogleSignInDialogListener(dialog, this))
            R.id.bt_google_dirve_sign_out ->
                dialog.setMessage(getString(R.string.drive_logout_reminder))
                    .setOnClickBottomListener(GoogleSignOutDialogListener(dialog, this))
            R.id.bt_google_dirve_start_syn ->
                // No backup file yet: the first backup uploads; later ones sync both ways.
                if (driveHelper.driveFileId.isEmpty()) {
                    dialog.setMessage(getString(R.string.drive_start_syncing))
                        .setOnClickBottomListener(DriveSyncDialogListener(dialog))
                } else {
                    dialog.setMessage(getString(R.string.drive_start_syncing))
                        .setOnClickBottomListener(DriveSyncConfirmListener(dialog))
                }
            else -> return
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            val account = if (task.isSuccessful) task.result else null
            AppLogger.log("google drive sign in $resultCode $account")
            if (account != null) {
                driveListener?.onSignedIn(account)
            } else {
                showToast(R.string.drive_logout_error)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        driveHelper.statusListener = null
    }

    private fun showStatus(status: Int) {
        refreshUi()
        showToast(if (status == 1) R.string.drive_syning_success else R.string.drive_syning_error)
    }

    /** Signed in: the account, the last sync (or its failure) and the sync rows; else the sign-in button. */
    fun refreshUi() {
        val account = GoogleSignIn.getLastSignedInAccount(this)
        val signedIn = account != null && driveHelper.serviceHolder != null
        findViewById<View>(R.id.bt_google_dirve_authorize).visibility = if (signedIn) View.GONE else View.VISIBLE
        findViewById<View>(R.id.ll_google_dirve_logged).visibility = if (signedIn) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_google_dirve_gmail).text = account?.email ?: ""
        val lastDate = driveHelper.lastSyncDate
        findViewById<TextView>(R.id.tv_google_dirve_last_time).text = when {
            driveHelper.syncStatus == 2 || driveHelper.syncStatus == 3 -> getString(R.string.drive_last_sync_error)
            lastDate != null -> getString(R.string.last_synced) + " " +
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(lastDate)
            else -> ""
        }
        val autoSync = findViewById<CompoundButton>(R.id.sb_google_dirve_every_syn)
        autoSync.setOnCheckedChangeListener(null)
        autoSync.isChecked = driveHelper.isAutoSync
        autoSync.setOnCheckedChangeListener { _, checked -> driveHelper.setAutoSync(checked) }
    }
}
