package com.evmero.protocol.util

import com.evmero.protocol.model.datas.TimeData

/**
 * Tag-length-value fields of the weather and contact records: a tag byte, one length byte, then
 * the value. Numbers go low byte first; text is UTF-8; a date is year (low, high), month, day and,
 * in the wide form, hour and minute. A null value gives no field at all.
 */
class PacketBuilder {
    companion object {
        private fun field(tag: Byte, value: ByteArray): List<Byte> {
            val out = ArrayList<Byte>(value.size + 2)
            out.add(tag)
            out.add((value.size and 0xFF).toByte())
            for (b in value) out.add(b)
            return out
        }

        private fun valueBytes(value: Any, wide: Boolean): ByteArray = when (value) {
            is Int -> if (wide) byteArrayOf(value.toByte(), (value shr 8).toByte()) else byteArrayOf(value.toByte())
            is String -> value.toByteArray(Charsets.UTF_8)
            is TimeData -> {
                val date = byteArrayOf(value.year.toByte(), (value.year shr 8).toByte(), value.month.toByte(), value.day.toByte())
                if (wide) date + byteArrayOf(value.hour.toByte(), value.minute.toByte()) else date
            }
            is ByteArray -> value
            else -> value.toString().toByteArray(Charsets.UTF_8)
        }

        /** A number as one byte, text, or a date alone. */
        fun encodeField(value: Any?, tag: Byte): List<Byte> =
            if (value == null) emptyList() else field(tag, valueBytes(value, false))

        /** A number as two bytes, text, or a date with its clock time. */
        fun encodeWideField(value: Any?, tag: Byte): List<Byte> =
            if (value == null) emptyList() else field(tag, valueBytes(value, true))

        /** A range: the first value, then the second, one signed byte each. */
        fun encodeField(first: Int?, second: Int?, tag: Byte): List<Byte> =
            if (first == null || second == null) emptyList() else field(tag, byteArrayOf(first.toByte(), second.toByte()))

        /** A temperature (may be below zero) as a signed 16-bit value. */
        fun encodeTemperature(value: Int?, tag: Byte): List<Byte> =
            if (value == null) emptyList() else field(tag, byteArrayOf(value.toByte(), (value shr 8).toByte()))

        fun encodeBytes(value: ByteArray?, tag: Byte): List<Byte> =
            if (value == null) emptyList() else field(tag, value)
    }
}
