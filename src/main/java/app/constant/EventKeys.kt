package app.constant

/** EventBus MessageEvent types the watch's key handlers post. */
object EventKeys {
    /** The camera screen's event; the message says what happened, e.g. "END_CAMERA". */
    const val CAMERA_STATE = "CAMERA"
    const val CAMERA_MESSAGE = CAMERA_STATE
}
