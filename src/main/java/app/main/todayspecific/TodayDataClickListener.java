/*
 * Opens the details screen with TodayDataType 9, then posts the today screen's selected date as a
 * sticky TodayDate event.
 */
package app.main.todayspecific;

import android.content.Intent;
import android.view.View;
import org.greenrobot.eventbus.EventBus;

import app.event.MessageEvent;
import com.dradanor.orunningplus.function.details.DetailsActivity;
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TodayDataClickListener implements View.OnClickListener {
    public final TodaySpecificFragment fragment;

    public TodayDataClickListener(TodaySpecificFragment todaySpecificFragment) {
        this.fragment = todaySpecificFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent(fragment.getActivity(), DetailsActivity.class);
        intent.putExtra("TodayDataType", 9);
        fragment.startActivity(intent);
        // Posting after startActivity still reaches the new screen, because sticky events are kept
        // for subscribers that register later.
        EventBus.getDefault().postSticky(new MessageEvent("TodayDate", fragment.selectedDate));
    }
}
