/*
 * Draws one ECG value per timer tick. The tick count becomes the activity's position, and the
 * value at that index, if present and non-empty, is parsed as an int and passed to the ECG view.
 * Ticks past the end of the list draw nothing.
 */
package app.calibration;

import com.dradanor.orunningplus.function.ecg.EcgReplayActivity;
import com.dradanor.orunningplus.view.ecg.EcgShowView;

import java.util.List;

import app.core.ViewIds;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;
import app.util.AndroidUtils;

public final class EcgReplayTickConsumer implements Consumer {
    public final EcgReplayActivity activity;

    @Override
    public final void accept(Object tickValue) {
        Long tick = (Long) tickValue;
        // The tick count is the index of the next value to draw
        activity.setPosition((int) tick.longValue());
        int index = activity.getPosition();
        List<String> ecgValues = activity.getEcgDataList();
        // With 100 values, tick 99 draws the last one and tick 100 draws nothing.
        if (ecgValues != null && index < ecgValues.size()) {
            String value = ecgValues.get(activity.getPosition());
            if (value.length() != 0) {
                AndroidUtils.logConcat("\u5fc3\u7535valuevalue= +", value, AppLogger.INSTANCE);
                ((EcgShowView) activity.findViewById(ViewIds.ecg_view)).showLine(Integer.parseInt(value));
            }
        }
    }

    public EcgReplayTickConsumer(EcgReplayActivity ecgReplayActivity) {
        this.activity = ecgReplayActivity;
    }
}
