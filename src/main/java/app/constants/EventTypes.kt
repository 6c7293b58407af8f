package app.constants

import app.constant.EventKeys

/** EventBus MessageEvent types (the camera event is the one EventKeys names). */
object EventTypes {
    const val CAMERA = EventKeys.CAMERA_STATE
}
