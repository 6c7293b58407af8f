package app.camera

import app.constant.EventKeys
import app.device.sync.CRPManager
import app.event.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * The watch's camera key (the CRP band's onTakePhoto, through CameraListener): the camera screen
 * takes the picture on this event, as it does for the other families' camera keys.
 */
object DataStoreWriter {
    fun onTakePhoto(controller: CRPManager) {
        EventBus.getDefault().post(MessageEvent(EventKeys.CAMERA_STATE, "TAKE_PHOTO"))
    }
}
