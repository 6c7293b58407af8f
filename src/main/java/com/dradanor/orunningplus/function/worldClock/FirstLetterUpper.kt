/*
 * Maps a string to its first character, uppercased; empty input throws.
 */
package com.dradanor.orunningplus.function.worldClock

object FirstLetterUpper : (String) -> String {
    override operator fun invoke(it: String) = it.first().uppercaseChar().toString()
}
