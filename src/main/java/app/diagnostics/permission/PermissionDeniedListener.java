/*
 * Handles a permission request that was permanently denied. It logs the first requested
 * permission, then picks an explanatory text for that permission and shows it through the
 * diagnostics activity's setting dialog. A permission with no matching text instead opens the
 * app's details page in the system settings directly. The callback interface comes from the
 * PermissionX library, which calls it when the request must be forwarded to settings.
 */
package app.diagnostics.permission;

import android.content.Intent;
import android.net.Uri;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingActivity;

import app.util.AndroidUtils;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;
import app.util.AppLogger;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PermissionDeniedListener implements ForwardToSettingsCallback {
    /**
     * Only the first element decides the message, so the array must hold at least one entry or the
     * callback throws an index exception at the log step.
     */
    public final String[] permissions;
    public final DiagnosticsSettingActivity activity;

    public PermissionDeniedListener(String[] permissions, DiagnosticsSettingActivity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        String[] permissions = this.permissions;

        // The log line is the fixed message with the permission name appended, e.g. ending in
        // android.permission.CAMERA.
        AndroidUtils.appendStringAndReport(AndroidUtils.newBuilderString("Permission被永久拒绝授权，请手动授予权限"), permissions[0], AppLogger.INSTANCE);

        // Branches are tested top to bottom and the first match wins. Related permissions share
        // one text, such as both calendar permissions or the three SMS ones. Every text is loaded
        // from the application context's resources rather than the activity's.
        if (Intrinsics.areEqual(permissions[0], "android.permission.READ_CALENDAR") ||
                Intrinsics.areEqual(permissions[0], "android.permission.WRITE_CALENDAR")) {
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_calendar_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.READ_MEDIA_IMAGES")) {
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_photos_and_videos_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.CAMERA")) {
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_camera_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.READ_CALL_LOG")) {
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_call_log_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.READ_CONTACTS")) {
            // Contacts is shown the same call log description resource as READ_CALL_LOG.
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_call_log_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.ANSWER_PHONE_CALLS")) {
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_call_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.ACCESS_FINE_LOCATION") ||
                Intrinsics.areEqual(permissions[0], "android.permission.ACCESS_COARSE_LOCATION")) {
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_location_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.BLUETOOTH_SCAN")) {
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_nearby_devices_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.READ_SMS") ||
                Intrinsics.areEqual(permissions[0], "android.permission.SEND_SMS") ||
                Intrinsics.areEqual(permissions[0], "android.permission.RECEIVE_SMS")) {
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_sms_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.POST_NOTIFICATIONS")) {
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_notification_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.READ_PHONE_STATE")) {
            // Phone state gets the combined call and call log text.
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_call_and_call_log_custom_description));
        } else if (Intrinsics.areEqual(permissions[0], "android.permission.WRITE_EXTERNAL_STORAGE") ||
                Intrinsics.areEqual(permissions[0], "android.permission.POST_NOTIFICATIONS")) {
            activity.showSettingDialog(OSportApplication.Companion.getContext().getResources().getString(R.string.permission_storage_custom_description));
        } else {
            // Open the app's details page in the system settings
            Intent intent = new Intent();
            // This is the fallback for any permission not listed above, for example RECORD_AUDIO.
            // It uses the standard application details settings action, which expects a package
            // URI naming the app.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a URI of the form package: followed by this app's package name, read from the
            // application context.
            intent.setData(Uri.parse(AndroidUtils.newBuilderString("package:").append(AppUtils.Companion.getPackageName(OSportApplication.Companion.getContext())).toString()));
            // No dialog is shown on this path; the user lands straight on the settings page.
            activity.startActivity(intent);
        }
    }
}
