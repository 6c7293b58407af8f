package app.help.feedback;

import com.dradanor.orunningplus.function.help.feedback.FeedBackActivity;

import app.common.Helpers;
import app.util.AppLogger;
import h.q.a.b.s.OnCompleteListener;
import h.q.a.b.s.Task;

import o.d0.c.Intrinsics;

/**
 * Completion callback of the installation-ID task. A successful result is logged and stored as
 * feedbackContent on the feedback screen.
 */
public final class InstallationIdListener implements OnCompleteListener {
    public final FeedBackActivity activity;

    public InstallationIdListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Task task) {
        int defaultCode = FeedBackActivity.defaultCode;
        FeedBackActivity feedBackActivity = this.activity;
        Intrinsics.f(task, "task");
        // On failure feedbackContent keeps its previous value and only a log line is written.
        if (task.n()) {
            StringBuilder newBuilderString = Helpers.newBuilderString("Installation ID: ");
            newBuilderString.append((String) task.j());
            AppLogger.instance.logWithTag("Installations", newBuilderString.toString());
            Object result = task.j();
            Intrinsics.e(result, "task.result");
            feedBackActivity.feedbackContent = (String) result;
            return;
        }
        AppLogger.instance.logWithTag("Installations", "Unable to get Installation ID");
    }
}
