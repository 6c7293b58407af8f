/*
 * Hides the activity's ll_edit_display panel on click by setting it GONE, so it also gives up its
 * layout space. EditDisplayShowListener is the counterpart that makes the panel visible.
 */
package app.alnolia.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity;

import app.core.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class EditDisplayHideListener implements View.OnClickListener {
    public final GpsSportActivity activity;

    public EditDisplayHideListener(GpsSportActivity gpsSportActivity) {
        this.activity = gpsSportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Throws before the view lookup if the activity is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((LinearLayout) activity._$_findCachedViewById(ViewIds.ll_edit_display)).setVisibility(View.GONE);
    }
}
