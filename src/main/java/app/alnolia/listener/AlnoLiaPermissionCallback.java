package app.alnolia.listener;

import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment;

import java.util.List;
import com.permissionx.guolindev.callback.RequestCallback;

import app.util.AppLogger;
import app.util.BluetoothFlags;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the permission result on the start sport fragment. A granted fine-location permission
 * starts the GPS sport.
 */
public final class AlnoLiaPermissionCallback implements RequestCallback {
    public final AlnoLiaFragment fragment;

    public AlnoLiaPermissionCallback(AlnoLiaFragment alnoLiaFragment) {
        this.fragment = alnoLiaFragment;
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public final void onResult(boolean z, List<String> list, List<String> list2) {
        AlnoLiaFragment alnoLiaFragment = this.fragment;
        Intrinsics.checkNotNullParameter(alnoLiaFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "grantedList");
        Intrinsics.checkNotNullParameter(list2, "deniedList");
        // startGpsSport runs for a granted fine-location entry even when other requested
        // permissions were denied.
        for (String str : list) {
            if (Intrinsics.areEqual(str, "android.permission.ACCESS_FINE_LOCATION")) {
                AppLogger logger = AppLogger.instance;
                logger.logWithTag("Permission", "READ_PHONE_STATE are granted");
                logger.log("用户已经同意该权限:" + str);
                BluetoothFlags.locationPermissionGranted = true;
                alnoLiaFragment.startGpsSport();
            }
        }
        // z means everything requested was granted. The return skips the denied branch, so the
        // flag stays true; the run was started above if fine location was asked for.
        if (z) {
            AppLogger logger2 = AppLogger.instance;
            logger2.logWithTag("Permission", "All permissions are granted");
            logger2.log("用户已经同意该权限:");
            BluetoothFlags.locationPermissionGranted = true;
            return;
        }
        AppLogger.instance.logWithTag("Permission", "These permissions are denied: " + list2);
        // Any partial denial leaves locationPermissionGranted false when this callback returns.
        BluetoothFlags.locationPermissionGranted = false;
    }
}
