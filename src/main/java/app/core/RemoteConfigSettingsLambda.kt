package app.core

import h.q.f.e0.o_2
import kotlin.jvm.internal.Lambda

/**
 * Each invocation hands the same cacheExpiration to builder.a().
 */
class RemoteConfigSettingsLambda(val cacheExpiration: Long) : Lambda<Unit>(1), (o_2.b_2) -> Unit {
    override fun invoke(builder: o_2.b_2) {
        builder.a(cacheExpiration)
    }
}
