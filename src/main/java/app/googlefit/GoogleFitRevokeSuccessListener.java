/*
 * Success callback for the revoke-access task. It logs, then invokes the held Function1 with 1;
 * the task result is ignored.
 */
package app.googlefit;

import app.util.AppLogger;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleFitRevokeSuccessListener implements OnSuccessListener {
    public final Function1 func;

    public GoogleFitRevokeSuccessListener(Function1 function1) {
        this.func = function1;
    }

    @Override
    public final void onSuccess(Object result) {
        Intrinsics.checkNotNullParameter(func, "$func");
        AppLogger.INSTANCE.log("取消授权成功");
        // GoogleFitRevokeFailureListener passes 0 instead, so the callback can tell the outcomes
        // apart.
        func.invoke(1);
    }
}
