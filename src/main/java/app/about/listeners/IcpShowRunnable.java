/*
 * When run, makes the tv_about_icp view on the about screen visible.
 */
package app.about.listeners;

import com.dradanor.orunningplus.function.about.AboutActivity;

import app.core.ViewIds;

public final class IcpShowRunnable implements Runnable {
    public final AboutActivity activity;

    public IcpShowRunnable(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 0 is View.VISIBLE.
        activity.findViewById(ViewIds.tv_about_icp).setVisibility(0);
    }
}
