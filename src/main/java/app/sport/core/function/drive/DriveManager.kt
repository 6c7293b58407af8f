package app.sport.core.function.drive

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn

/**
 * The Google Drive backup link: signed in when Google Sign-In holds an account for the app.
 */
class DriveManager private constructor() {

    fun isLoggedIn(context: Context): Boolean = GoogleSignIn.getLastSignedInAccount(context) != null

    companion object {
        private val holder by lazy { DriveManager() }

        @JvmStatic
        fun getInstance(): DriveManager = holder
    }
}
