/*
 * Handles PermissionX's forward-to-settings step for the sport selection screen. It logs the
 * denied list, then builds a reminder dialog on the activity with cancel and go-to-settings
 * buttons. The message explains location access unless calendar read is the first denied
 * permission. The dialog is kept in a Ref.ObjectRef, so SettingsDialogListener can reach the same
 * dialog when a button is pressed.
 */
package app.alnolia.listener;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.alnoLia.SportSelectModelActivity;
import com.dradanor.orunningplus.view.CommonDialog;

import java.util.List;

import app.util.ResourceHelper;
import app.util.ResourceHelper.AppInfo;
import app.util.AppLogger;
import app.util.AppUtils;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SportPermissionDeniedCallback implements ForwardToSettingsCallback {
    public final SportSelectModelActivity activity;

    public SportPermissionDeniedCallback(SportSelectModelActivity sportSelectModelActivity) {
        this.activity = sportSelectModelActivity;
    }

    @Override // com.permissionx.guolindev.callback.ForwardToSettingsCallback
    public final void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(deniedList, "deniedList");
        AppUtils.reportList("未申请的权限： ", deniedList, AppLogger.instance);
        AppInfo appInfo = ResourceHelper.instance;
        String title = appInfo.getString(R.string.reminder);
        String message = appInfo.getString(R.string.permission_location_custom_description);
        // Only the first denied entry decides the message. An empty deniedList makes get(0) throw
        // before any dialog is built.
        if (Intrinsics.areEqual(deniedList.get(0), "android.permission.READ_CALENDAR")) {
            message = appInfo.getString(R.string.permission_calendar_custom_description);
        }
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        // The result of the chained getDialog, setNegtive and setPositive calls is the dialog that
        // is coloured, wired and shown below.
        CommonDialog positive = activity.getDialog(activity, title, message).setNegtive(appInfo.getString(R.string.picture_cancel)).setPositive(appInfo.getString(R.string.picture_go_setting));
        objectRef.element = positive;
        // The colour is applied before the button listener is attached and before show, so the
        // dialog is already styled when it first appears.
        activity.setDiologColor(positive);
        ((CommonDialog) objectRef.element).setOnClickBottomListener(new SettingsDialogListener(objectRef, activity));
        ((CommonDialog) objectRef.element).show();
    }
}
