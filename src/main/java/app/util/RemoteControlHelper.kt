package app.util

import android.content.Intent

/** The watch's music remote asks for the player: the phone's music app is opened. */
object RemoteControlHelper {
    @JvmStatic
    fun handleRemoteCommand() {
        val context = ResourceHelper.getContext()
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
