/*
 * Completion callback for a Google Fit dataset update, with the same logic as
 * GoogleFitDataUpdateListener. It writes an info log on success, otherwise an error log carrying
 * the task's exception, using the GoogleFitHistory tag.
 */
package app.googlefit;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleFitUpdateListener implements OnCompleteListener<Void> {
    public final GoogleFitHistory history;

    public GoogleFitUpdateListener(GoogleFitHistory googleFitHistory) {
        this.history = googleFitHistory;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // Throws when history is null, before any logging.
        Intrinsics.checkNotNullParameter(history, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Log.i(history.tag, "Data update was successful.");
            return;
        }
        Log.e(history.tag, "There was a problem updating the dataset.", task.getException());
    }
}
