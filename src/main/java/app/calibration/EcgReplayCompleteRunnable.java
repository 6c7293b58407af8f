package app.calibration;

import com.dradanor.orunningplus.function.ecg.EcgReplayActivity;

import app.util.AppLogger;
import io.reactivex.functions.Action;

/**
 * Completion handler for ECG replay.
 */
public final class EcgReplayCompleteRunnable implements Action {
    public final EcgReplayActivity activity;

    @Override
    public final void run() {
        // Resets position to 0 and shows the button as not playing, ready for a replay from the
        // start.
        AppLogger.INSTANCE.log("\u5fc3\u7535\u64ad\u653e\u5b8c\u6bd5");
        activity.setPosition(0);
        activity.updatePlayButton(false);
    }

    public EcgReplayCompleteRunnable(EcgReplayActivity ecgReplayActivity) {
        this.activity = ecgReplayActivity;
    }
}
