/*
 * Wraps one fixed fetch interval, in seconds, as a one-argument function on
 * FirebaseRemoteConfigSettings.Builder, so it can be passed wherever a settings-builder lambda is
 * expected.
 */
package app.core

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.jvm.internal.Lambda

/**
 * Each invocation hands the same cacheExpiration to builder.setMinimumFetchIntervalInSeconds().
 */
class RemoteConfigSettingsLambda(val cacheExpiration: Long) : Lambda<Unit>(1), (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(cacheExpiration)
    }
}
