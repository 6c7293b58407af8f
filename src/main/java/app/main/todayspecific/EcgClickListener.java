/*
 * Opens the ECG details screen from the today screen. When a record exists for the selected date,
 * it also posts that record on the default EventBus as a sticky ECG_DETAIL_DATA event.
 */
package app.main.todayspecific;

import android.view.View;
import org.greenrobot.eventbus.EventBus;

import com.dradanor.orunningplus.bean.ECGBean;
import com.dradanor.orunningplus.function.ecg.EcgDetailsActivity;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;

import app.event.MessageEvent;
import kotlin.jvm.internal.Intrinsics;

public final class EcgClickListener implements View.OnClickListener {
    public final TodaySpecificFragment fragment;

    public EcgClickListener(TodaySpecificFragment todaySpecificFragment) {
        this.fragment = todaySpecificFragment;
    }

    @Override
    public final void onClick(View view) {
        TodaySpecificFragment todaySpecificFragment = this.fragment;
        Intrinsics.checkNotNullParameter(todaySpecificFragment, "this$0");
        // The screen starts before the event is posted; because sticky events stay on the bus, the
        // screen can still receive it when it registers.
        todaySpecificFragment.startTo(EcgDetailsActivity.class);
        // With no record for the date, the details screen opens without any posted data.
        if (todaySpecificFragment.findEcgByDate(todaySpecificFragment.selectedDate) != null) {
            EventBus bus = EventBus.getDefault();
            // The lookup runs a second time with the same selectedDate to fetch the record that
            // the test just found.
            ECGBean ecgBean = todaySpecificFragment.findEcgByDate(todaySpecificFragment.selectedDate);
            Intrinsics.checkNotNull(ecgBean);
            bus.postSticky(new MessageEvent("ECG_DETAIL_DATA", ecgBean));
        }
    }
}
