package app.sport.core.utils

import java.net.URLDecoder

/**
 * Decodes a URL stored percent-encoded (as Remote Config hands some over).
 */
object UrlCodec {
    /** [plusAsSpace] false keeps "+" as it stands. */
    @JvmStatic
    fun decode(url: String, plusAsSpace: Boolean): String {
        val text = if (plusAsSpace) url else url.replace("+", "%2B")
        return URLDecoder.decode(text, "UTF-8")
    }
}
