package app.record

/**
 * Keeps the last commands the watch sent (time, main type, type), newest last, for the logs
 * and the diagnostics.
 */
class CommandRecorder private constructor() {
    data class Entry(val time: Long, val mainType: Byte, val type: Byte)

    private val entries = ArrayDeque<Entry>()

    @Synchronized
    fun record(mainType: Byte, type: Byte) {
        if (entries.size == MAX) entries.removeFirst()
        entries.addLast(Entry(System.currentTimeMillis(), mainType, type))
    }

    @Synchronized
    fun recent(): List<Entry> = entries.toList()

    companion object {
        const val MAX = 100
        private val INSTANCE = CommandRecorder()

        @JvmStatic
        fun getInstance(): CommandRecorder = INSTANCE
    }
}
