/*
 * Switches the history screen between browse and edit mode. The activity's isEditing flag is
 * flipped, copied to the adapter's selectable flag, and then drives the delete bar's visibility
 * and the toolbar label. ImageItemClickListener reads the same flag to decide whether taps toggle
 * selection.
 */
package app.ai.image;

import android.view.View;
import android.widget.TextView;

import app.core.ViewIds;
import com.dradanor.orunningplus.function.ai.AIHistoryImageAdapter;
import com.dradanor.orunningplus.function.ai.AIImageHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditToggleClickListener implements View.OnClickListener {
    public final AIImageHistoryActivity activity;

    public EditToggleClickListener(AIImageHistoryActivity aIImageHistoryActivity) {
        this.activity = aIImageHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The flag flips before the adapter check, so a missing adapter leaves isEditing changed
        // but the views untouched.
        activity.isEditing = !activity.isEditing;
        AIHistoryImageAdapter aIHistoryImageAdapter = activity.adapter;
        if (aIHistoryImageAdapter != null) {
            aIHistoryImageAdapter.selectable = activity.isEditing;
            // A full refresh redraws every row under the new selectable value.
            aIHistoryImageAdapter.notifyDataSetChanged();
            // The delete bar is visible only in edit mode and GONE otherwise, so it takes no
            // layout space outside edit mode.
            activity._$_findCachedViewById(ViewIds.delete_rl).setVisibility(activity.isEditing ? View.VISIBLE : View.GONE);
            if (activity.isEditing) {
                ((TextView) activity._$_findCachedViewById(ViewIds.toolbar_edit_tv)).setText("Cancel");
            } else {
                ((TextView) activity._$_findCachedViewById(ViewIds.toolbar_edit_tv)).setText("Edit");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
