/*
 * Callback that receives raw byte data and separate integer codes.
 */
package app.crypto

interface DataListener
{
    fun onData(data: ByteArray)
    fun onCode(code: Int)
}
