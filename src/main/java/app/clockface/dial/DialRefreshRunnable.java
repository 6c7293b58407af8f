/*
 * Runnable posted to the UI thread by DialRefreshCallback; it only calls showDialFragment on the
 * fragment it was built with.
 */
package app.clockface.dial;

import com.dradanor.orunningplus.function.main.clockface.DialContainerFragment;

public final class DialRefreshRunnable implements Runnable {
    public final DialContainerFragment fragment;

    public DialRefreshRunnable(DialContainerFragment dialContainerFragment) {
        this.fragment = dialContainerFragment;
    }

    @Override
    public final void run() {
        fragment.showDialFragment();
    }
}
