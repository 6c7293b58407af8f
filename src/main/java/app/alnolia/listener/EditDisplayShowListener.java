/*
 * Shows the activity's ll_edit_display panel on click. When the activity's deviceType equals
 * "DEVICE_YC", the click does nothing.
 */
package app.alnolia.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity;

import app.core.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class EditDisplayShowListener implements View.OnClickListener {
    public final GpsSportActivity activity;

    public EditDisplayShowListener(GpsSportActivity gpsSportActivity) {
        this.activity = gpsSportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // areEqual accepts a null deviceType. Null counts as not equal, so the panel is shown in
        // that case.
        if (!Intrinsics.areEqual(activity.deviceType, "DEVICE_YC")) {
            ((LinearLayout) activity._$_findCachedViewById(ViewIds.ll_edit_display)).setVisibility(View.VISIBLE);
        }
    }
}
