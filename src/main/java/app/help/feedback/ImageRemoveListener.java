/*
 * Handles clicks on a child view inside a list item by removing the picture at that position from
 * the feedback screen's selection and handing the list back to the adapter.
 */
package app.help.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dradanor.orunningplus.function.help.feedback.FeedBackActivity;

public final class ImageRemoveListener implements OnItemChildClickListener {
    public final FeedBackActivity activity;

    public ImageRemoveListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty selection is left untouched; otherwise position must be a valid index, or
        // remove throws.
        if (!activity.selectedMedia.isEmpty()) {
            activity.selectedMedia.remove(position);
            adapter.setList(activity.selectedMedia);
        }
    }
}
