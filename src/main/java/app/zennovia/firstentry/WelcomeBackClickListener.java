/*
 * Click handler that calls the fragment's showWelecomPrevious2 and then posts
 * event_first_menstrual_cycle_back on the default EventBus through AppUtils.postMessage.
 */
package app.zennovia.firstentry;

import android.view.View;

import com.dradanor.orunningplus.function.zennoVia.firstEntry.PhysiologyGoalsFragment;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public final class WelcomeBackClickListener implements View.OnClickListener {
    public final PhysiologyGoalsFragment fragment;

    public WelcomeBackClickListener(PhysiologyGoalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View t) {
        fragment.showWelecomPrevious2();
        AppUtils.postMessage("event_first_menstrual_cycle_back", EventBus.getDefault());
    }
}
