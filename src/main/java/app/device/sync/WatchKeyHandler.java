/*
 * Consumer for integer key codes from the watch, each mapped to one phone action. Code 1 rings the
 * phone through a shared AlarmSoundPlayer, 2 ends a call, and 11 to 15 drive the music controller.
 * Codes 3 and 4 post TAKE_PHOTO and 5 posts END_CAMERA on the default EventBus. Code 0, null and
 * any other value do nothing.
 */
package app.device.sync;

import android.content.Context;

import com.dradanor.orunningplus.OSportApplication;

import app.constant.EventKeys;
import app.event.MessageEvent;
import app.sport.core.function.sound.AlarmSoundPlayer;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.MusicController;
import io.reactivex.functions.Consumer;

public final class WatchKeyHandler implements Consumer {
    public final FitCloudManager owner;

    @Override
    public final void accept(Object value) {
        // Each test sends a non-matching code one level deeper, so the block right after a closing
        // brace runs for the code that failed that level's test; code 0 skips the whole outer
        // block.
        Integer code = (Integer) value;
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
                                                // Only code 5 posts END_CAMERA; null and any other
                                                // unmatched code return here with no effect.
                                                if (code != null && code.intValue() == 5) {
                                                    AppLogger.instance.log("手表退出拍照");
                                                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(EventKeys.CAMERA_STATE, "END_CAMERA"));
                                                    return;
                                                }
                                                return;
                                            }
                                            // Code 4 logs before posting and code 3 below posts
                                            // before logging; both send the same TAKE_PHOTO event.
                                            AppLogger.instance.log("手表拍照");
                                            // The camera screen takes the picture on this event.
                                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(EventKeys.CAMERA_STATE, "TAKE_PHOTO"));
                                            return;
                                        }
                                        // The camera screen takes the picture on this event.
                                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(EventKeys.CAMERA_STATE, "TAKE_PHOTO"));
                                        AppLogger.instance.log("远程拍照");
                                        return;
                                    }
                                    // Codes 15, 14, 13, 12 and 11, in nesting order, run volume
                                    // down, volume up, previous, next and play or pause.
                                    MusicController.getInstance().volumeDown();
                                    return;
                                }
                                MusicController.getInstance().volumeUp();
                                return;
                            }
                            MusicController.getInstance().previous();
                            return;
                        }
                        MusicController.getInstance().next();
                        return;
                    }
                    MusicController.getInstance().playOrPause();
                    return;
                }
                AppLogger.instance.log("挂断电话");
                AppUtils.Companion.endCall();
                return;
            }
            AppLogger.instance.log("查找手机");
            Context context = OSportApplication.companion.getContext();
            // Double-checked creation under the class lock builds the player once with the
            // application context, so repeated find-phone codes reuse one instance.
            if (AlarmSoundPlayer.getInstance() == null) {
                synchronized (AlarmSoundPlayer.class) {
                    if (AlarmSoundPlayer.getInstance() == null) {
                        AlarmSoundPlayer.setInstance(new AlarmSoundPlayer(context));
                    }
                }
            }
            AlarmSoundPlayer deviceScanner = AlarmSoundPlayer.getInstance();
            // start() is skipped if getInstance still returns null after creation.
            if (deviceScanner != null) {
                deviceScanner.start();
            }
        }
    }

    public WatchKeyHandler(FitCloudManager fitCloudManager) {
        this.owner = fitCloudManager;
    }
}
