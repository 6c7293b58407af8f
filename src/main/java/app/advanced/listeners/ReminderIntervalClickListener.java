/*
 * Opens the reminder interval picker on click. The picker is filled from the interval list, the
 * two selection positions and the minValues text, all held in Ref holders shared with the creating
 * code.
 */
package app.advanced.listeners;

import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.advanced.ReminderSetActivity;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * 点击间隔提醒
 */
public final class ReminderIntervalClickListener implements View.OnClickListener {
    public final ReminderSetActivity activity;
    public final List intervalValues;
    /**
     * These are mutable holders, not copies, so changes made to them after construction are seen
     * here.
     */
    public final Ref.IntRef selectPosition1;
    public final Ref.IntRef selectPosition2;
    public final Ref.ObjectRef minValues;

    public ReminderIntervalClickListener(final ReminderSetActivity activity, final List intervalValues, final Ref.IntRef selectPosition1, final Ref.IntRef selectPosition2, final Ref.ObjectRef minValues) {
        this.activity = activity;
        this.intervalValues = intervalValues;
        this.selectPosition1 = selectPosition1;
        this.selectPosition2 = selectPosition2;
        this.minValues = minValues;
    }

    @Override
    public final void onClick(final View it) {
        String title = activity.getString(R.string.remind_interval);
        // The element fields are read on every click, so the picker opens at the positions and
        // text current at that moment.
        activity.showOptionsPicker(title, 0, intervalValues, null, null, selectPosition1.element,
                selectPosition2.element, "", (String) minValues.element);
    }
}
