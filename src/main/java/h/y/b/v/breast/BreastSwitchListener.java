/*
 * Handles the reminder switch by storing the on or off state both in the activity and in the
 * record's open flag, which BreastSaveListener reads when it decides whether to schedule work.
 */
package h.y.b.v.breast;

import android.widget.LinearLayout;

import com.dradanor.orunningplus.function.breast.BreastDetectionActivity;
import com.suke.widget.SwitchButton;

import app.core.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class BreastSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final BreastDetectionActivity activity;

    public BreastSwitchListener(BreastDetectionActivity breastDetectionActivity) {
        this.activity = breastDetectionActivity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setReminderEnabled(isChecked);
        activity.getRecord().setOpen(isChecked);
        // Visibility 0 is VISIBLE and 8 is GONE, so turning the switch off hides the settings
        // block and frees its space.
        if (isChecked) {
            ((LinearLayout) activity._$_findCachedViewById(ViewIds.ll_breast_detection_setting_layout)).setVisibility(0);
        } else {
            ((LinearLayout) activity._$_findCachedViewById(ViewIds.ll_breast_detection_setting_layout)).setVisibility(8);
        }
    }
}
