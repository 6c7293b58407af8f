/*
 * Next button of the step-goal welcome page. It copies stepGoal into the fragment's userInfo,
 * persists it with UserDataStore.saveUserInfo, then advances the welcome flow.
 */
package app.welcome.goal;

import android.view.View;

import com.dradanor.orunningplus.function.welcome.goal.GoalsStepFragment;

import app.device.sync.UserDataStore;
import kotlin.jvm.internal.Intrinsics;

public final class GoalsStepNextListener implements View.OnClickListener {
    public final GoalsStepFragment fragment;

    public GoalsStepNextListener(GoalsStepFragment goalsStepFragment) {
        this.fragment = goalsStepFragment;
    }

    @Override
    public final void onClick(View view) {
        GoalsStepFragment goalsStepFragment = this.fragment;
        Intrinsics.checkNotNullParameter(goalsStepFragment, "this$0");
        // The copy must precede the save, or the stored record keeps the old step goal.
        goalsStepFragment.userInfo.setStepGoal(goalsStepFragment.stepGoal);
        UserDataStore.getInstance().saveUserInfo(goalsStepFragment.userInfo);
        goalsStepFragment.showWelecomNext();
    }
}
