/*
 * Handles the result of the permission request launched by the connect activity. It logs each
 * granted permission. If the grant fully matches the activity's required set, or is a part of it,
 * the callback stores the open flag, moves to the completion screen and closes the current one.
 */
package app.googlefit;

import androidx.activity.result.ActivityResultCallback;

import app.util.AppLogger;
import app.util.PreferenceStore;

import com.dradanor.orunningplus.function.googleFit.HealthConnectActivity;
import com.dradanor.orunningplus.function.googleFit.HealthConnectCompleteActivity;


import java.util.Iterator;
import java.util.Set;

public final class PermissionResultCallback implements ActivityResultCallback<Set<String>> {

    public final HealthConnectActivity activity;


    public PermissionResultCallback(HealthConnectActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onActivityResult(Set<String> granted) {

        Iterator iterator = granted.iterator();
        while (iterator.hasNext()) {
            String permission = (String) iterator.next();

            AppLogger.log("已授权 -》 " + permission);

        }

        // Full grant: a non-empty set that contains every required permission.
        if (!granted.isEmpty() && granted.containsAll(activity.requiredPermissions)) {
            AppLogger.log("Permissions successfully granted");
            PreferenceStore.INSTANCE.putValue("is_open_health_connect", Boolean.valueOf(true));
            activity.startTo(HealthConnectCompleteActivity.class);
            activity.finish();
        } else if (!granted.isEmpty() && activity.requiredPermissions.containsAll(granted)) {
            AppLogger.log("用户同意了部分权限!!!");
            PreferenceStore.INSTANCE.putValue("is_open_health_connect", Boolean.valueOf(true));
            activity.startTo(HealthConnectCompleteActivity.class);
            activity.finish();
        } else {

            // An empty result ends here, with only a log line and no stored flag.
            AppLogger.log("用户未授权!!!");
        }
    }
}
