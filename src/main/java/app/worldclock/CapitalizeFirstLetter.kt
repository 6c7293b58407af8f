/*
 * Returns only the input's first character, uppercased; empty input throws NoSuchElementException.
 */
package app.worldclock

object CapitalizeFirstLetter : (String) -> String {
    override fun invoke(text: String): String {
        return text.first().toUpperCase().toString()
    }
}
