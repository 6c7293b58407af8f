/*
 * Removes every image item flagged as selected from the history screen's list and refreshes the
 * adapter. It then launches a coroutine, with the activity itself as the scope, that hands the
 * removed items to clearImages. The isSelect flags it reads are the ones ImageItemClickListener
 * toggles in edit mode.
 */
package app.ai.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradanor.orunningplus.function.ai.AIImageHistoryActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteSelectedClickListener implements View.OnClickListener {
    public final AIImageHistoryActivity activity;

    public DeleteSelectedClickListener(AIImageHistoryActivity aIImageHistoryActivity) {
        this.activity = aIImageHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Selected items are gathered first and removed in one step, so the list is not changed
        // while it is being walked.
        ArrayList arrayList = new ArrayList();
        Iterator it = activity.imageItems.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((AIImageBean) next).isSelect) {
                arrayList.add(next);
            }
        }
        // removeAll matches by equals, so any item equal to a selected one is removed as well.
        activity.imageItems.removeAll(CollectionsKt.toSet(arrayList));
        RecyclerView.Adapter adapter = activity.adapter;
        // If the adapter was never set, the exception comes after the list has already shrunk, and
        // no clearing coroutine starts.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The coroutine gets the same arrayList, so clearImages sees exactly the items just
            // taken off the screen.
            BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ClearImagesCoroutineKt.clearImages(arrayList, continuation));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
