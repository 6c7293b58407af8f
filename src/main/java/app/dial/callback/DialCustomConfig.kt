/*
 * Result of getDialCustomInfo: the dial styles, each with its name, bin URL and size.
 */
package app.dial.callback

class DialCustomConfig(defaultBackgroundPath: String, val styles: List<Style>) {

    data class Style(val styleName: String, val binUrl: String, val binSize: Int)
}
