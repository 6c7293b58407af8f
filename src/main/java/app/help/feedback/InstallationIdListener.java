/*
 * Receives the result of an asynchronous task that yields an installation ID as a string, logs it
 * under the Installations tag and stores it in the feedback screen's feedbackContent field; on
 * failure it only logs a message.
 */
package app.help.feedback;

import com.dradanor.orunningplus.function.help.feedback.FeedBackActivity;

import app.util.AppUtils;
import app.util.AppLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class InstallationIdListener implements OnCompleteListener<String> {
    public final FeedBackActivity activity;

    public InstallationIdListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // The result is read only from a successful task, because getResult on a failed task
        // throws.
        if (task.isSuccessful()) {
            StringBuilder newBuilderString = AppUtils.newBuilderString("Installation ID: ");
            newBuilderString.append(task.getResult());
            AppLogger.instance.logWithTag("Installations", newBuilderString.toString());
            Object result = task.getResult();
            // A null result throws here, before feedbackContent is overwritten.
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            activity.feedbackContent = (String) result;
            return;
        }
        AppLogger.instance.logWithTag("Installations", "Unable to get Installation ID");
    }
}
