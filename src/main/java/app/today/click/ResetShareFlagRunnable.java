/*
 * Clears the share flag shared with ShareClickListener, which posts this runnable one second after
 * a share.
 */
package app.today.click;

import kotlin.jvm.internal.Ref;

public final class ResetShareFlagRunnable implements Runnable {
    public final Ref.BooleanRef isShare;

    public ResetShareFlagRunnable(Ref.BooleanRef isShare) {
        this.isShare = isShare;
    }

    @Override
    public final void run() {
        isShare.element = false;
    }
}
