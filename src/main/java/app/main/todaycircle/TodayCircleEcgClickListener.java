/*
 * Opens the ECG details screen through the fragment's startTo, then looks up the ECG record for
 * the selected date and, only if one exists, posts it as a sticky event keyed "ECG_DETAIL_DATA".
 */
package app.main.todaycircle;

import android.content.Intent;
import android.view.View;
import org.greenrobot.eventbus.EventBus;

import androidx.fragment.app.FragmentActivity;

import com.dradanor.orunningplus.bean.ECGBean;
import com.dradanor.orunningplus.function.ecg.EcgDetailsActivity;
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;

import java.util.Objects;

import app.event.MessageEvent;

/**
 * Opens the ECG details screen and posts the ECG data of the fragment's date, if any.
 */
public final class TodayCircleEcgClickListener implements View.OnClickListener {

    public final TodayCircleFragment fragment;

    public TodayCircleEcgClickListener(TodayCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        fragment.startTo(new Intent(activity, EcgDetailsActivity.class));
        // With no record for the date the screen still opens but receives no data event.
        if (fragment.queryEcgBean(fragment.selectedDate) != null) {
            EventBus bus = EventBus.getDefault();
            ECGBean bean = fragment.queryEcgBean(fragment.selectedDate);
            Objects.requireNonNull(bean);
            // Sticky, so the record reaches the ECG screen even though that screen was started
            // before the post.
            bus.postSticky(new MessageEvent("ECG_DETAIL_DATA", bean));
        }
    }
}
