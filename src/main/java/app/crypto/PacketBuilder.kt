/*
 * Builds fixed 16-byte packets with the command byte first, the payload from index 1, and a
 * checksum in the last byte.
 */
package app.crypto

object PacketBuilder {
    fun buildPacket(command: Byte, data: ByteArray): ByteArray {
        val packet = ByteArray(16) { 0 }

        packet[0] = command
        // A payload longer than 15 bytes makes arraycopy throw.
        System.arraycopy(data, 0, packet, 1, data.size)

        // 校验位：16字节之和的低8位
        val toCalc = packet.copyOf(16).asList().subList(0, 16)
        // Signed bytes still give the right low 8 bits, so command 1 with payload [2, 3] gives 6.
        packet[15] = (toCalc.sum() and 0xFF).toByte()

        return packet
    }
}
