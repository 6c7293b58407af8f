/*
 * Countdown task that posts EnablePushButtonTask to the UI thread if the activity still reports a
 * push in progress.
 */
package app.ixdavio;

import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;

import app.util.Countdown;

public final class ResumeUiTask implements Countdown.ScheduledTask {
    public final IxdaVioActivity activity;

    public ResumeUiTask(IxdaVioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When the push state is false, the views are left unchanged.
        if (activity.getPushState()) {
            activity.runOnUiThread(new EnablePushButtonTask(activity));
        }
    }
}
