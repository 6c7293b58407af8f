/*
 * Next button of the distance-goal welcome page. It copies distanceValue into userInfo, saves
 * userInfo through UserDataStore, then advances the welcome flow.
 */
package app.welcome.goal;

import android.view.View;

import com.dradanor.orunningplus.function.welcome.goal.GoalsDistanceFragment;

import app.device.sync.UserDataStore;
import kotlin.jvm.internal.Intrinsics;

public final class GoalsDistanceNextListener implements View.OnClickListener {
    public final GoalsDistanceFragment fragment;

    public GoalsDistanceNextListener(GoalsDistanceFragment goalsDistanceFragment) {
        this.fragment = goalsDistanceFragment;
    }

    @Override
    public final void onClick(View view) {
        GoalsDistanceFragment goalsDistanceFragment = this.fragment;
        Intrinsics.checkNotNullParameter(goalsDistanceFragment, "this$0");
        // distanceValue holds the km figure GoalsDistanceValueListener last computed from the
        // value wheel.
        goalsDistanceFragment.userInfo.setDistanceGoal(goalsDistanceFragment.distanceValue);
        UserDataStore.getInstance().saveUserInfo(goalsDistanceFragment.userInfo);
        goalsDistanceFragment.showWelecomNext();
    }
}
