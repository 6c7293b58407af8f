/*
 * Generic event with untyped message, type and data, all nullable and mutable. The secondary
 * constructors take messageType first, the reverse of the primary constructor's order, and leave
 * the remaining fields null.
 */
package app.event

class MessageEvent(
        var message: Any? = null,
        var messageType: Any? = null,
        var data: Any? = null
) {
        constructor(messageType: Any, message: Any) : this() {
                this.message = message
                this.messageType = messageType
        }

        constructor(messageType: Any) : this() {
                this.messageType = messageType
        }

        override fun toString(): String {
                return "MessageEvent(message=$message, messageType=$messageType, data=$data)"
        }

        companion object {
                /** Asks for a blood pressure measurement now (the BP month page's measure button). */
                const val MEASURE_MOMENT_BP = "MEASURE_MOMENT_BP"
        }
}
