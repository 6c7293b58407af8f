/*
 * Handles each tick of the pre-run countdown. It turns the tick into a remaining count of 3 minus
 * tick, logs it, then speaks and animates it in the activity's ttv_count_down view. Counts 3, 2
 * and 1 appear as digits, and count 0 is replaced by the gpssport_go text.
 */
package app.alnolia.listener;

import com.benda.fitpro.R;
import com.hanks.htextview.evaporate.EvaporateTextView;
import com.dradanor.orunningplus.function.main.alnoLia.GpsSportActivity;

import app.core.ViewIds;
import app.util.AppLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class GpsCountdownConsumer implements Consumer<Long> {
    public final GpsSportActivity activity;

    public GpsCountdownConsumer(GpsSportActivity gpsSportActivity) {
        this.activity = gpsSportActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Long tick) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(tick, "it");
        StringBuilder sb = new StringBuilder();
        sb.append("doOnNext: index = ");
        sb.append(3 - tick.longValue());
        AppLogger.instance.log(sb.toString());
        String valueOf = String.valueOf(3 - tick.longValue());
        // Tick 3 gives 0, so the go text is spoken and animated in place of the digit "0".
        if (3 - tick.longValue() == 0) {
            String string = activity.getString(R.string.gpssport_go);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gpssport_go)");
            activity.speakText(string);
            EvaporateTextView countDownView = (EvaporateTextView) activity._$_findCachedViewById(ViewIds.ttv_count_down);
            // The view is looked up again on every tick. The animation is skipped when the lookup
            // returns null, but the text is still spoken.
            if (countDownView != null) {
                countDownView.animateText(string);
            }
        }
        // The range 1 to 3 covers ticks 0, 1 and 2. For example, tick 1 speaks and shows "2".
        // Ticks above 3 give negative counts and match neither branch, so only the log line runs.
        if (1 <= 3 - tick.longValue() && 3 - tick.longValue() < 4) {
            activity.speakText(valueOf);
            EvaporateTextView countDownView = (EvaporateTextView) activity._$_findCachedViewById(ViewIds.ttv_count_down);
            if (countDownView != null) {
                countDownView.animateText(valueOf);
            }
        }
    }
}
