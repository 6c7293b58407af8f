/*
 * Handles the start-sport button in one of three ways. For device type "DEVICE_YC" it opens
 * SportSelectModelActivity. Otherwise, if the fragment holds a SportBean, it passes the bean by
 * sticky EventBus event and opens SportDetailsActivity. With no bean, it only posts a
 * "sport_date_null" event and opens nothing.
 */
package app.main.todaycircle;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.bean.SportBean;
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity;
import com.dradanor.orunningplus.function.main.alnoLia.SportSelectModelActivity;
import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment;

import app.event.MessageEvent;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class SportStartClickListener implements View.OnClickListener {
    public final TodayCircleFragment todayCircleFragment;

    public SportStartClickListener(TodayCircleFragment todayCircleFragment) {
        this.todayCircleFragment = todayCircleFragment;
    }

    @Override
    public final void onClick(View view) {
        // The device check comes first, so for this device type the sport bean is never consulted.
        if (Intrinsics.areEqual(todayCircleFragment.getDeviceType(), "DEVICE_YC")) {
            todayCircleFragment.startTo(new Intent(todayCircleFragment.getActivity(), SportSelectModelActivity.class));
            return;
        }
        SportBean sportBean = todayCircleFragment.getSportBean();
        if (sportBean != null) {
            Intent intent = new Intent(todayCircleFragment.getActivity(), SportDetailsActivity.class);
            // The sticky post happens before the details screen starts. The event is then already
            // stored when that screen registers.
            EventBus.getDefault().postSticky(new MessageEvent("SPORT_DATE", null, sportBean));
            todayCircleFragment.startTo(intent);
            return;
        }
        // A plain, non-sticky post, so only subscribers registered at this moment receive it.
        EventBus.getDefault().post(new MessageEvent("sport_date_null"));
    }
}
