package app.calibration;

import com.dradanor.orunningplus.function.ecg.EcgReplayActivity;

import app.util.AppLogger;
import io.reactivex.functions.Consumer;
import app.util.AndroidUtils;

//EcgReplay
public final class EcgReplayErrorConsumer implements Consumer {
    public final EcgReplayActivity activity;

    @Override
    public final void accept(Object value) {
        // Logs the error and resets position to 0, so the next playback starts at the first
        // value.
        Throwable e = (Throwable) value;
        AndroidUtils.logPrefixWithThrowable("\u5fc3\u7535\u64ad\u653e\u9519\u8bef ", e, AppLogger.INSTANCE);
        this.activity.setPosition(0);
    }

    public EcgReplayErrorConsumer(EcgReplayActivity ecgReplayActivity) {
        this.activity = ecgReplayActivity;
    }
}
