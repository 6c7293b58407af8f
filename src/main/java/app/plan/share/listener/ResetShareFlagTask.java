/*
 * Runnable that sets the shared boolean holder back to false, so ShareClickListener accepts
 * another share once the delay it posted has passed.
 */
package app.plan.share.listener;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ResetShareFlagTask implements Runnable {


    public final Ref.BooleanRef isShare;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(isShare, "$isShare");
        isShare.element = false;
    }

    public ResetShareFlagTask(Ref.BooleanRef shareFlag) {
        this.isShare = shareFlag;
    }
}
