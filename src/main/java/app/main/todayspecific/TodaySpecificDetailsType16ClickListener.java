/*
 * Opens DetailsActivity for data type 16 from the specific-day fragment and passes the fragment's
 * selected date along as a sticky EventBus event under "TodayDate".
 */
package app.main.todayspecific;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;

import app.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the details screen for data type 16 and posts the fragment's date.
 */
public final class TodaySpecificDetailsType16ClickListener implements View.OnClickListener {

    public final TodaySpecificFragment fragment;

    public TodaySpecificDetailsType16ClickListener(TodaySpecificFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), DetailsActivity.class);
        intent.putExtra("TodayDataType", 16);
        fragment.startActivity(intent);
        // Sticky, so the date waits on the bus and still reaches the details screen once it
        // subscribes after launch.
        EventBus.getDefault().postSticky(new MessageEvent("TodayDate", fragment.selectedDate));
    }
}
