package app.main.todaycircle;

import android.content.Intent;
import android.view.View;

import app.event.MessageEvent;

import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens DetailsActivity with TodayDataType 0 and sends the selected date as a "TodayDate" event.
 */
public final class TodayDetailsClickListener implements View.OnClickListener {
    public final TodayCircleFragment todayCircleFragment;

    public TodayDetailsClickListener(TodayCircleFragment todayCircleFragment) {
        this.todayCircleFragment = todayCircleFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(todayCircleFragment.getActivity(), DetailsActivity.class);
        intent.putExtra("TodayDataType", 0);
        todayCircleFragment.startActivity(intent);
        // The date goes by EventBus, not as an intent extra: sticky, so the details page started
        // above still gets it when it registers.
        EventBus.getDefault().postSticky(new MessageEvent("TodayDate", todayCircleFragment.selectedDate));
    }
}
