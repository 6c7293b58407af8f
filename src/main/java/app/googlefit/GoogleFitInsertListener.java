package app.googlefit;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only logs the outcome of an insert: info when task.isSuccessful() is true, otherwise an error with task.getException()
 * attached. It never retries or rethrows.
 */
public final class GoogleFitInsertListener implements OnCompleteListener<Void> {
    public final GoogleFitHistory history;

    public GoogleFitInsertListener(GoogleFitHistory googleFitHistory) {
        this.history = googleFitHistory;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(history, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Log.i(history.tag, "Data insert was successful!");
            return;
        }
        Log.e(history.tag, "There was a problem inserting the dataset.", task.getException());
    }
}
