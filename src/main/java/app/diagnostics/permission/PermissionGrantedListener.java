package app.diagnostics.permission;

import android.os.Build;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;

import app.helper.AndroidUtils;
import h.z.a.a.b_2;
import app.util.AppLogger;
import m.d.u0.a;

import java.util.List;

/**
 * Result callback for a permission request. It acts only when every requested permission was
 * granted.
 */
public final class PermissionGrantedListener implements b_2 {
    public final String[] permissions;
    public final DiagnosticsSettingActivity activity;

    public PermissionGrantedListener(String[] permissions, DiagnosticsSettingActivity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public final void a(boolean all, List grantedList, List deniedList) {
        String[] permissions = this.permissions;
        DiagnosticsSettingActivity activity = this.activity;
        int defaultFlag = DiagnosticsSettingActivity.DEFAULT_FLAG;
        if (all) {
            AppLogger.Companion.d("Permission", "All permissions are granted");
            String BRAND = Build.BRAND;
            // The brand comparison is case-sensitive, so only a brand reported exactly as
            // "samsung" gets the SMS description title.
            if (BRAND.equals("samsung") && a.c0(permissions, "android.permission.READ_SMS")) {
                AndroidUtils.setDiagnosticsTitle(OSportApplication.Companion, R.string.permission_sms_custom_description, "getContext().resources.getString(id)", activity);
                return;
            }
            return;
        }
        // On a partial grant only the denied list is logged and nothing is shown.
        AppLogger.Companion.d("Permission", "These permissions are denied: " + deniedList);
    }
}
