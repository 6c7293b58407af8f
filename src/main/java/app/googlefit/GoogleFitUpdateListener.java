package app.googlefit;

import android.util.Log;

import h.q.a.b.s.OnCompleteListener;
import h.q.a.b.s.Task;
import o.d0.c.Intrinsics;

/**
 * Logs an update outcome with the same text as GoogleFitDataUpdateListener, so log lines from the
 * two cannot be told apart.
 */
public final class GoogleFitUpdateListener implements OnCompleteListener {
    public final GoogleFitHistory history;

    public GoogleFitUpdateListener(GoogleFitHistory googleFitHistory) {
        this.history = googleFitHistory;
    }

    @Override
    public final void onComplete(Task task) {
        GoogleFitHistory googleFitHistory = this.history;
        Intrinsics.f(googleFitHistory, "this$0");
        Intrinsics.f(task, "task");
        if (task.n()) {
            Log.i(googleFitHistory.tag, "Data update was successful.");
            return;
        }
        Log.e(googleFitHistory.tag, "There was a problem updating the dataset.", task.i());
    }
}
