package app.googlefit;

import android.util.Log;

import h.q.a.b.s.OnCompleteListener;
import h.q.a.b.s.Task;
import o.d0.c.Intrinsics;

/**
 * Only logs the outcome of an insert: info when task.n() is true, otherwise an error with task.i()
 * attached. It never retries or rethrows.
 */
public final class GoogleFitInsertListener implements OnCompleteListener {
    public final GoogleFitHistory history;

    public GoogleFitInsertListener(GoogleFitHistory googleFitHistory) {
        this.history = googleFitHistory;
    }

    @Override
    public final void onComplete(Task task) {
        GoogleFitHistory googleFitHistory = this.history;
        Intrinsics.f(googleFitHistory, "this$0");
        Intrinsics.f(task, "task");
        if (task.n()) {
            Log.i(googleFitHistory.tag, "Data insert was successful!");
            return;
        }
        Log.e(googleFitHistory.tag, "There was a problem inserting the dataset.", task.i());
    }
}
