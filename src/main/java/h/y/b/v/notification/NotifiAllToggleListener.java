/*
 * Turns every notification switch on or off at once from the toolbar label. The label text sets
 * the direction: when it reads the all-on string, everything is enabled and the label changes to
 * all-off, and the reverse happens otherwise. NotifiToggleTask rewrites the stored per-app
 * settings on a background thread, while the list items and, when supported, the device switch
 * mask are updated on the calling thread.
 */
package h.y.b.v.notification;

import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.SettingItem;
import com.dradanor.orunningplus.function.notification.NotifiManagerActivity;
import com.dradanor.orunningplus.view.them.ToolbarTextView;

import app.core.ViewIds;
import app.device.sync.BleManager;
import app.util.AppLogger;
import app.util.PreferenceStore;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotifiAllToggleListener implements View.OnClickListener {
    public final NotifiManagerActivity activity;

    public NotifiAllToggleListener(NotifiManagerActivity notifiManagerActivity) {
        this.activity = notifiManagerActivity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean stringResource = Intrinsics.areEqual(((ToolbarTextView) activity.findViewById(ViewIds.ttv_selectAll)).getText(), activity.getString(R.string.notification_all_on));
        Thread thread = new Thread(new NotifiToggleTask(activity, stringResource));
        // The thread is kept in the activity's syncThread field and started before the adapter and
        // mask updates below, so those run while the stored settings may still be changing.
        activity.syncThread = thread;
        thread.start();
        if (stringResource) {
            ((ToolbarTextView) activity.findViewById(ViewIds.ttv_selectAll)).setText(activity.getString(R.string.notification_all_off));
        } else {
            ((ToolbarTextView) activity.findViewById(ViewIds.ttv_selectAll)).setText(activity.getString(R.string.notification_all_on));
        }
        List<SettingItem> data = activity.getSettingsAdapter().getData();
        Intrinsics.checkNotNullExpressionValue(data, "settingsAdapter.data");
        for (SettingItem item : data) {
            item.setEnable(stringResource);
        }
        // Every item's enable flag is set to the new state, and the same list is handed back to
        // the adapter to redraw it.
        activity.getSettingsAdapter().setNewData(data);
        if (activity.supportSwitch) {
            if (stringResource) {
                // all 32 switch bits set
                PreferenceStore preferenceStore = PreferenceStore.instance;
                preferenceStore.putValue("NOTIFICATION_SWITCH_LONG", 4294967295L);
                // switchLong is read back from the store rather than taken from the literal, so
                // the value sent to the device is the one that was stored.
                activity.switchLong = preferenceStore.getLong("NOTIFICATION_SWITCH_LONG", 0L);
                BleManager.getInstance().setMessagePushSwitch(activity.switchLong);
            } else {
                PreferenceStore preferenceStore2 = PreferenceStore.instance;
                preferenceStore2.putValue("NOTIFICATION_SWITCH_LONG", 0L);
                activity.switchLong = preferenceStore2.getLong("NOTIFICATION_SWITCH_LONG", 0L);
                BleManager.getInstance().setMessagePushSwitch(activity.switchLong);
            }
            AppLogger.log("输出datadata==" + stringResource + "=" + data);
        }
    }
}
