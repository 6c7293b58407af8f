/*
 * Opens DetailsActivity with the "TodayDataType" extra and hands it the fragment's selected date
 * through a sticky EventBus event.
 */
package app.main.todaycircle;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;

import app.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the details screen for data type 17 and posts the fragment's date.
 */
public final class TodayCircleDetailsType17ClickListener implements View.OnClickListener {

    public final TodayCircleFragment fragment;

    public TodayCircleDetailsType17ClickListener(TodayCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment must be attached, as its activity is the intent's context.
        Intent intent = new Intent(fragment.getActivity(), DetailsActivity.class);
        intent.putExtra("TodayDataType", 17);
        fragment.startActivity(intent);
        // Posted after startActivity; being sticky, the date stays on the bus until the new screen
        // registers and reads it.
        EventBus.getDefault().postSticky(new MessageEvent("TodayDate", fragment.selectedDate));
    }
}
