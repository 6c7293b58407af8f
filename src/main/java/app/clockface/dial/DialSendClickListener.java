/*
 * Click handler that sends the custom clock face picked in CustomClockFaceActivity to the
 * connected watch. It locks the screen's controls and starts the send animation. It then picks the
 * upload route by the runtime type of DeviceManager2's current manager. BleManager builds a dial
 * file, FitCloudManager launches a coroutine, CRPManager first queries the watch face layout, and
 * EvmeroManager sends the local dial. Any other manager type gets nothing sent.
 */
package app.clockface.dial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.crrepa.ble.conn.CRPBleConnection;
import com.htsmart.wristband2.bean.DialBinInfo;
import com.dradanor.orunningplus.function.main.clockface.CustomClockFaceActivity;
import com.dradanor.orunningplus.manager.EvmeroManager;
import com.dradanor.orunningplus.view.ArrowDownloadButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.ViewIds;
import app.core.device.DeviceManager;
import app.device.sync.BleManager;
import app.device.sync.CRPManager;
import app.device.sync.DeviceManager2;
import app.device.sync.FitCloudManager;
import app.device.sync.DialSendCoroutineKt;
import app.device.sync.WatchFaceLayoutCallback;
import app.event.MessageEvent;
import app.util.AppLogger;

public final class DialSendClickListener implements View.OnClickListener {
    public final CustomClockFaceActivity activity;

    public DialSendClickListener(CustomClockFaceActivity customClockFaceActivity) {
        this.activity = customClockFaceActivity;
    }

    @Override
    public final void onClick(View view) {
        // With an empty image path the click does nothing, so no control is disabled and no send
        // starts.
        if (activity.getImagePath().length() > 0) {
            ((ArrowDownloadButton) activity._$_findCachedViewById(ViewIds.adb_send)).setVisibility(View.VISIBLE);
            ((ArrowDownloadButton) activity._$_findCachedViewById(ViewIds.adb_send)).startAnimating();
            ((ImageView) activity._$_findCachedViewById(ViewIds.iv_back)).setEnabled(false);
            // The timeout flag is set before the send starts, together with disabling back, start
            // and photo selection, so the user cannot leave or change the picture mid-transfer.
            activity.setDiaPushStateRimeOut(true);
            ((Button) activity._$_findCachedViewById(ViewIds.btn_start)).setEnabled(false);
            ((CircleImageView) activity._$_findCachedViewById(ViewIds.iv_selectphoto)).setEnabled(false);
            DeviceManager2 instance = DeviceManager2.getInstance();
            String path = activity.getImagePath();
            // selectedIndex (the time text's place) is used only by the OPLAYER branch.
            int index = activity.getSelectedIndex();
            AppLogger.logger.log("snedDial  " + path);
            try {
                // The instanceof chain is checked in order, and only the first matching manager
                // type sends.
                DeviceManager deviceManager = instance.getCurrentManager();
                if (deviceManager instanceof BleManager) {
                    ((BleManager) deviceManager).buildDialFile(path, index);
                } else if (deviceManager instanceof FitCloudManager) {
                    FitCloudManager binDialDevice = (FitCloudManager) deviceManager;
                    DialBinInfo dialBinInfo = binDialDevice.getDialBinInfo();
                    // The FitCloud send needs the watch's dial bin info; when it is null, no
                    // coroutine is launched.
                    if (dialBinInfo != null) {
                        // the transfer runs in a coroutine
                        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                (scope, continuation) -> DialSendCoroutineKt.send(scope, dialBinInfo, path, binDialDevice, continuation));
                    }
                } else if (deviceManager instanceof CRPManager) {
                    CRPManager crpManager = (CRPManager) deviceManager;
                    // The CRP route needs both a connected manager and a non-null connection. The
                    // actual send starts from WatchFaceLayoutCallback after the layout query
                    // answers, using the path captured here.
                    if (crpManager.isConnected()) {
                        CRPBleConnection bleConnection = crpManager.getBleConnection();
                        if (bleConnection != null) {
                            bleConnection.queryWatchFaceLayout(new WatchFaceLayoutCallback(crpManager, path));
                        }
                    }
                } else if (deviceManager instanceof EvmeroManager) {
                    ((EvmeroManager) deviceManager).snedLocalDial(path);
                }
            } catch (Exception e) {
                // Only exceptions thrown synchronously in this method land here, since launch
                // returns at once and the coroutine's own failures do not reach this catch. A
                // DIAL_SEND_END event with false is posted so listeners learn the send ended
                // without success.
                e.printStackTrace();
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("DIAL_SEND_END", Boolean.FALSE));
                AppLogger.logger.log("自定义表盘发送失败  " + e);
            }
        }
    }
}
