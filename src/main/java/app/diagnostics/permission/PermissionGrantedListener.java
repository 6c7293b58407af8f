/*
 * Receives the outcome of a permission request for the diagnostics screen and mostly only logs it.
 * The exception is a fully granted request on a Samsung device that included READ_SMS: this still
 * shows the SMS explanation dialog, pointing the user at settings.
 */
package app.diagnostics.permission;

import android.os.Build;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;

import com.permissionx.guolindev.callback.RequestCallback;
import app.util.AppLogger;
import kotlin.collections.ArraysKt;

import java.util.List;

public final class PermissionGrantedListener implements RequestCallback {
    public final String[] permissions;
    public final DiagnosticsSettingActivity activity;

    public PermissionGrantedListener(String[] permissions, DiagnosticsSettingActivity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean all, List<String> grantedList, List<String> deniedList) {
        String[] permissions = this.permissions;
        if (all) {
            AppLogger.d("Permission", "All permissions are granted");
            String BRAND = Build.BRAND;
            // The brand match uses String.equals, so it is exact and case sensitive.
            if (BRAND.equals("samsung") && ArraysKt.contains(permissions, "android.permission.READ_SMS")) {
                activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_sms_custom_description));
                return;
            }
            return;
        }
        // A partial result only logs the denied list, e.g. [android.permission.CAMERA]; no dialog
        // or retry follows.
        AppLogger.d("Permission", "These permissions are denied: " + deniedList);
    }
}
