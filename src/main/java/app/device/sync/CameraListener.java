/*
 * Camera-operation listener that forwards each take-photo callback to DataStoreWriter.onTakePhoto.
 * It passes along the CRPManager supplied at construction, so one listener is bound to one
 * controller.
 */
package app.device.sync;

import app.camera.DataStoreWriter;
import com.crrepa.ble.conn.listener.CRPCameraOperationListener;

public final class CameraListener implements CRPCameraOperationListener {

    public CameraListener(CRPManager controller) {
        super();
        this.dialController = controller;
    }

    @Override  // com.crrepa.ble.conn.listener.CRPCameraOperationListener
    public void onTakePhoto() {
        CRPManager controller = this.dialController;
        DataStoreWriter.INSTANCE.onTakePhoto(controller);
    }

    // 属性
    public final CRPManager dialController;
}
