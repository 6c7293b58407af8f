/*
 * Declares a single callback that receives two integer values at once.
 */
package app.callback

interface IntPairCallback {
    fun onInts(first: Int, second: Int)
}
