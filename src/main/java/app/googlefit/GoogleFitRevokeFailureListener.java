/*
 * Failure callback for the revoke-access task. It writes a log line and passes 0 to the held
 * callback; the exception itself is not logged.
 */
package app.googlefit;

import app.util.AppLogger;
import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleFitRevokeFailureListener implements OnFailureListener {
    public final Function1 func;

    public GoogleFitRevokeFailureListener(Function1 function1) {
        this.func = function1;
    }

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(func, "$func");
        Intrinsics.checkNotNullParameter(exc, "it");
        AppLogger.INSTANCE.log("取消授权失败");
        // 0 is the failure value; GoogleFitRevokeSuccessListener passes 1 to the same kind of
        // callback.
        func.invoke(0);
    }
}
