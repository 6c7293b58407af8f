package app.callback

/**
 * Delivers two int values together in one call.
 */
interface IntPairCallback {
    fun onInts(i: Int, i2: Int)
}
