/*
 * Handles a tap on a today-circle item by logging a fixed marker, opening DetailsActivity with the
 * data type under the "TodayDataType" extra, and posting the fragment's selected date as a sticky
 * event for that screen to pick up.
 */
package app.main.todaycircle;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;

import app.event.MessageEvent;
import app.util.AppLogger;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the details screen for data type 5 and posts the fragment's date.
 */
public final class TodayCircleDetailsClickListener implements View.OnClickListener {

    public final TodayCircleFragment fragment;

    public TodayCircleDetailsClickListener(TodayCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AppLogger.INSTANCE.log("temp item");
        Intent intent = new Intent(fragment.getActivity(), DetailsActivity.class);
        intent.putExtra("TodayDataType", 5);
        fragment.startActivity(intent);
        // Sticky, so the event is kept on the bus and still reaches the details screen when it
        // subscribes after being started.
        EventBus.getDefault().postSticky(new MessageEvent("TodayDate", fragment.selectedDate));
    }
}
