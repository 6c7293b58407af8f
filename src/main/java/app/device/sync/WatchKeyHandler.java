package app.device.sync;

import android.content.Context;

import com.dradanor.orunningplus.OSportApplication;

import app.camera.CameraHelper;
import app.constant.EventKeys;
import app.event.MessageEvent;
import app.feature.findphone.DeviceScanner;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.MusicController;
import io.reactivex.functions.Consumer;

/**
 * Maps watch key codes to phone actions: 1 find phone, 2 hang up, 11 play/pause, 12 next, 13
 * previous, 14 volume up, 15 volume down, 3 and 4 take a photo, 5 leave camera.
 */
public final class WatchKeyHandler implements Consumer {
    public final FitCloudManager owner;

    @Override
    public final void accept(Object value) {
        FitCloudManager fitCloudManager = this.owner;
        Integer code = (Integer) value;
        // Null, 0 and any unlisted code fall through and do nothing.
        if (code == null || code.intValue() != 0) {
            if (code == null || code.intValue() != 1) {
                if (code == null || code.intValue() != 2) {
                    if (code == null || code.intValue() != 11) {
                        if (code == null || code.intValue() != 12) {
                            if (code == null || code.intValue() != 13) {
                                if (code == null || code.intValue() != 14) {
                                    if (code == null || code.intValue() != 15) {
                                        if (code == null || code.intValue() != 3) {
                                            if (code == null || code.intValue() != 4) {
                                                if (code != null && code.intValue() == 5) {
                                                    AppLogger.instance.log("手表退出拍照");
                                                    // Posts a CAMERA_STATE event carrying END_CAMERA.
                                                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(EventKeys.CAMERA_STATE, "END_CAMERA"));
                                                    return;
                                                }
                                                return;
                                            }
                                            AppLogger.instance.log("手表拍照");
                                            CameraHelper.writer.takePhoto(fitCloudManager);
                                            return;
                                        }
                                        CameraHelper.writer.takePhoto(fitCloudManager);
                                        AppLogger.instance.log("远程拍照");
                                        return;
                                    }
                                    MusicController.Companion.getInstance().volumeDown();
                                    return;
                                }
                                MusicController.Companion.getInstance().volumeUp();
                                return;
                            }
                            MusicController.Companion.getInstance().previousTrack();
                            return;
                        }
                        MusicController.Companion.getInstance().nextTrack();
                        return;
                    }
                    MusicController.Companion.getInstance().playPause();
                    return;
                }
                AppLogger.instance.log("挂断电话");
                AppUtils.Companion.hangUp();
                return;
            }
            AppLogger.instance.log("查找手机");
            Context context = OSportApplication.companion.getContext();
            // The scanner is created once under the class lock; later presses reuse it.
            if (DeviceScanner.instance == null) {
                synchronized (DeviceScanner.class) {
                    if (DeviceScanner.instance == null) {
                        DeviceScanner.instance = new DeviceScanner(context, null);
                    }
                }
            }
            DeviceScanner deviceScanner = DeviceScanner.instance;
            if (deviceScanner != null) {
                deviceScanner.startScan();
            }
        }
    }

    public WatchKeyHandler(FitCloudManager fitCloudManager) {
        this.owner = fitCloudManager;
    }
}
