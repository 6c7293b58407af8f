/*
 * Declares a single callback that receives two byte values together.
 */
package app.callback

interface BytePairCallback {
    fun onBytes(b1: Byte, b2: Byte)
}
