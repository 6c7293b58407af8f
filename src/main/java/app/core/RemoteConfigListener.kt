package app.core

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import app.util.AppUtils
import app.util.AppLogger
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigListener(val remoteConfig: FirebaseRemoteConfig) : ConfigUpdateListener {

    /**
     * Every update notification repeats remoteConfig.activate() and registers
     * UpdateCompleteListener.INSTANCE via addOnCompleteListener().
     */
    override fun onUpdate(configUpdate: ConfigUpdate) {
        remoteConfig.activate().addOnCompleteListener(UpdateCompleteListener.INSTANCE)
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        // Errors are only logged, with the code from error.code.
        AppLogger.instance.logThrowable(AppUtils.newBuilderString("Config update error with code: ").append(error.code).toString(), error)
    }
}
