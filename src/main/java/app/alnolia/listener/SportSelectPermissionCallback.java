/*
 * Handles the PermissionX result on the sport selection screen. It records the outcome in
 * BluetoothFlags.locationPermissionGranted and starts the GPS run on the activity. A fine-location
 * grant starts the run inside the loop only when the request was not fully granted. The
 * all-granted branch starts it separately and returns with the flag true.
 */
package app.alnolia.listener;

import com.dradanor.orunningplus.function.main.alnoLia.SportSelectModelActivity;

import java.util.List;
import com.permissionx.guolindev.callback.RequestCallback;

import app.util.AppLogger;
import app.util.BluetoothFlags;
import kotlin.jvm.internal.Intrinsics;

public final class SportSelectPermissionCallback implements RequestCallback {
    public final SportSelectModelActivity activity;

    public SportSelectPermissionCallback(SportSelectModelActivity sportSelectModelActivity) {
        this.activity = sportSelectModelActivity;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(grantedList, "grantedList");
        Intrinsics.checkNotNullParameter(deniedList, "deniedList");
        for (String permission : grantedList) {
            if (Intrinsics.areEqual(permission, "android.permission.ACCESS_FINE_LOCATION")) {
                AppLogger logger = AppLogger.instance;
                logger.logWithTag("Permission", "READ_PHONE_STATE are granted");
                logger.log("用户已经同意该权限:" + permission);
                BluetoothFlags.locationPermissionGranted = true;
                // This guard keeps the all-granted case from starting the run twice, once here and
                // once below. With a partial grant the run starts here, but the flag ends false
                // after the loop.
                if (!allGranted) {
                    activity.startGpsSport();
                }
            }
        }
        // allGranted means everything requested was granted. The return skips the denied branch, so the
        // flag stays true.
        if (allGranted) {
            AppLogger logger2 = AppLogger.instance;
            logger2.logWithTag("Permission", "All permissions are granted");
            logger2.log("用户已经同意该权限:");
            BluetoothFlags.locationPermissionGranted = true;
            activity.startGpsSport();
            return;
        }
        // Reached for any partial or full denial. The flag becomes false even if the loop set it
        // true a moment earlier.
        AppLogger.instance.logWithTag("Permission", "These permissions are denied: " + deniedList);
        BluetoothFlags.locationPermissionGranted = false;
    }
}
