/*
 * Scheduled countdown task that logs a refresh message and asks a dial container fragment to show
 * its dial fragment. The work is handed to the fragment's activity on the UI thread through a
 * DialRefreshRunnable.
 */
package app.clockface.dial;

import android.app.Activity;

import com.dradanor.orunningplus.function.main.clockface.DialContainerFragment;

import app.util.AppLogger;
import app.util.Countdown;

public final class DialRefreshCallback implements Countdown.ScheduledTask {
    public final DialContainerFragment fragment;

    public DialRefreshCallback(DialContainerFragment dialContainerFragment) {
        this.fragment = dialContainerFragment;
    }

    @Override
    public final void run() {
        AppLogger.logger.log("发送消息：DialState.DIAL_MAIN_FRAGMENT_REFRESH");
        Activity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, and in that case the refresh is
        // dropped. runOnUiThread keeps the fragment's view work on the main thread, whatever
        // thread the countdown calls run on.
        if (activity != null) {
            activity.runOnUiThread(new DialRefreshRunnable(fragment));
        }
    }
}
