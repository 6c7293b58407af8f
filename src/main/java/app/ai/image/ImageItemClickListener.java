/*
 * Toggles the selection mark of a tapped history image, but only while the history screen is in
 * edit mode. Outside edit mode, taps do nothing here.
 */
package app.ai.image;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradanor.orunningplus.function.ai.AIImageHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageItemClickListener implements OnItemClickListener {
    public final AIImageHistoryActivity activity;

    public ImageItemClickListener(AIImageHistoryActivity aIImageHistoryActivity) {
        this.activity = aIImageHistoryActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.isEditing) {
            activity.imageItems.get(i).isSelect = !activity.imageItems.get(i).isSelect;
            // Only the changed row is refreshed, unlike the full refresh done when edit mode
            // toggles.
            baseQuickAdapter.notifyItemChanged(i);
        }
    }
}
