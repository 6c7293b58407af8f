package app.core

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import h.d.a.a.AppUtils
import app.util.AppLogger
import h.q.f.e0.l_2
import h.q.f.e0.m_2
import h.q.f.e0.n_2

class RemoteConfigListener(val remoteConfig: n_2) : m_2 {

    /**
     * Every update notification repeats remoteConfig.a() and registers
     * UpdateCompleteListener.INSTANCE via b().
     */
    override fun a(configUpdate: l_2) {
        remoteConfig.a().b(UpdateCompleteListener.INSTANCE)
    }

    override fun b(error: FirebaseRemoteConfigException) {
        // Errors are only logged, with the code from error.a().
        AppLogger.instance.logThrowable(AppUtils.newBuilderString("Config update error with code: ").append(error.a()).toString(), error)
    }
}
