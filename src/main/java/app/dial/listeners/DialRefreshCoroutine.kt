/*
 * Suspending helper that posts the "dial_main_fragment_refresh" event on the default EventBus
 * through AndroidUtils.postEvent, inside its own coroutine scope.
 */
package app.dial.listeners

import app.util.AndroidUtils
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.EventBus

class DialRefreshCoroutine() {
        suspend fun refresh() = coroutineScope {
            AndroidUtils.postEvent(
        "dial_main_fragment_refresh",
        EventBus.getDefault()
            )
        }
}
