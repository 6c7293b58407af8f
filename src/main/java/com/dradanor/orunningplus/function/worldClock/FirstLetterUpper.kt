package com.dradanor.orunningplus.function.worldClock

import app.common.ArrayUtil

/**
 * Returns just one uppercased character; the rest of the string is dropped.
 */
object FirstLetterUpper : (String) -> String {
    override operator fun invoke(it: String) = ArrayUtil.firstChar(it).uppercaseChar().toString()
}
