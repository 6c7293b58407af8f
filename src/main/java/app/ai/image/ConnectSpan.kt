/*
 * Clickable text span whose click only writes a log line.
 */
package app.ai.image

import android.text.style.ClickableSpan
import android.view.View
import app.util.AppLogger

class ConnectSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        AppLogger.log("点击连接")
    }
}
