package app.googlefit;

import app.util.AppLogger;
import h.q.a.b.s.OnFailureListener;
import o.d0.b.Function1;
import o.d0.c.Intrinsics;

/**
 * Reports 0 to func on any exception. The exception itself is neither logged nor passed on.
 */
public final class GoogleFitRevokeFailureListener implements OnFailureListener {
    public final Function1 func;

    public GoogleFitRevokeFailureListener(Function1 function1) {
        this.func = function1;
    }

    @Override
    public final void onFailure(Exception exc) {
        Function1 function1 = this.func;
        Intrinsics.f(function1, "$func");
        Intrinsics.f(exc, "it");
        AppLogger.INSTANCE.log("取消授权失败");
        function1.invoke(0);
    }
}
