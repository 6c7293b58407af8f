/*
 * Builds byte frames for device commands. encodeFrame puts an 8-byte header in front of a payload,
 * and wrapFrame puts a 5-byte header in front of one. The remaining helpers split integers into
 * big-endian or little-endian bytes. The shared protocolVersion field selects the checksum routine
 * and the marker byte in encodeFrame, and wrapFrame copies it into byte 1. It must therefore be
 * set before any frame is encoded.
 */
package app.util.date

import app.util.AppUtils

object PacketEncoder {

    @JvmField
    var protocolVersion = 0

    // Frame layout: [0] 0xBA, [1] protocol marker, [2..3] payload length, [4..5] checksum, [6..7] command id, then the payload
    fun encodeFrame(bytes: ByteArray, commandId: Int): ByteArray {
        val frame = ByteArray(bytes.size + 8)
        // The number of bytes returned here decides which branch below fills frame[2] and
        // frame[3].
        val length = ByteUtils.hexStringToBytes(Integer.toHexString(bytes.size))
        val cmd = ByteUtils.hexStringToBytes(Integer.toString(commandId, 16))
        // Both branches store the checksum high byte first: a crc of 0x1234 gives frame[4] = 0x12
        // and frame[5] = 0x34.
        if (bytes.size > 200) {
            val crc = if (protocolVersion == 0) ByteUtils.checksum(bytes) else ByteUtils.altChecksum(bytes)
            frame[4] = (crc shr 8 and 255).toByte()
            frame[5] = (crc and 255).toByte()
        } else {
            val crc = if (protocolVersion == 0) ByteUtils.checksum(bytes) else ByteUtils.altChecksum(bytes)
            frame[4] = (crc shr 8 and 255).toByte()
            frame[5] = (crc and 255).toByte()
        }
        frame[0] = 0xba.toByte()
        if (protocolVersion == 0) {
            frame[1] = 32
        } else {
            frame[1] = 33
        }
        when (length.size) {
            0 -> {
                frame[2] = 0
                frame[3] = bytes.size.toByte()
            }
            1 -> {
                frame[2] = 0
                frame[3] = length[0]
            }
            2 -> {
                // A two-byte length is written big-endian from bytes.size, so a 300-byte payload
                // gives frame[2] = 0x01 and frame[3] = 0x2C.
                frame[2] = (bytes.size shr 8 and 255).toByte()
                frame[3] = (bytes.size and 255).toByte()
                AppUtils.logAppendedInt(AppUtils.newBuilderString("填充包大小：[2]-》 ").append(frame[2].toInt()).append("  [3]-》"), frame[3].toInt())
            }
        }
        when (cmd.size) {
            0 -> {
                frame[6] = 0
                frame[7] = commandId.toByte()
            }
            1 -> {
                frame[6] = 0
                frame[7] = cmd[0]
            }
            2 -> {
                // For a two-byte command id, the two cmd bytes are written in reverse order,
                // cmd[1] first.
                frame[6] = cmd[1]
                frame[7] = cmd[0]
            }
        }
        // The payload is copied unchanged after the 8 header bytes, so the frame length is always
        // bytes.size + 8.
        for (i in 8 until frame.size) {
            frame[i] = bytes[i - 8]
        }
        return frame
    }

    fun wrapFrame(header: Byte, type: Byte, bytes: ByteArray): ByteArray {
        // Layout is header, protocolVersion, type, then the payload length high byte first. A
        // 3-byte payload gives an 8-byte result with [3] = 0 and [4] = 3.
        val sendData = ByteArray(bytes.size + 5)
        sendData[0] = header
        sendData[1] = protocolVersion.toByte()
        sendData[2] = type
        sendData[3] = (bytes.size shr 8 and 255).toByte()
        sendData[4] = (bytes.size and 255).toByte()
        for (i in 5 until sendData.size) {
            sendData[i] = bytes[i - 5]
        }
        return sendData
    }

    fun shortBytes(length: Int): ByteArray {
        // Only the low 16 bits are kept, so 300 gives [0x01, 0x2C].
        return byteArrayOf((length shr 8 and 255).toByte(), (length and 255).toByte())
    }

    fun intBytes(num: Int): ByteArray {
        // Most significant byte first, so -1 gives four 0xFF bytes.
        val first = (num shr 24 and 255).toByte()
        val second = (num shr 16 and 255).toByte()
        val third = (num shr 8 and 255).toByte()
        val fourth = (num and 255).toByte()
        return byteArrayOf(first, second, third, fourth)
    }

    /** Little-endian, e.g. 0x01020304 gives [4, 3, 2, 1] (the live sport packet reverses it). */
    @JvmStatic
    fun intToBytes(num: Int): ByteArray = intBytes(num).reversedArray()

    /** Little-endian 16 bits (the live sport packet reverses it). */
    @JvmStatic
    fun shortToBytes(value: Int): ByteArray = shortBytes(value).reversedArray()
}
