package app.dial.listeners

import h.d.a.a.AppUtils
import kotlinx.coroutines.coroutineScope
import s.a.a.c_2

class DialRefreshCoroutine() {
        suspend fun refresh() = coroutineScope {
            // Receivers must listen for this exact key, or the dial list is not refreshed.
            AppUtils.postEventMessage(
        "dial_main_fragment_refresh",
        c_2.b()
            )
        }
}
