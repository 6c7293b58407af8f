package app.core

import app.util.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completes a Remote Config update that RemoteConfigListener activated: logs whether activating
 * it succeeded.
 */
class UpdateCompleteListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        AppLogger.log("Remote Config activate: ${task.isSuccessful}")
    }

    companion object {
        @JvmField
        val INSTANCE = UpdateCompleteListener()
    }
}
