/*
 * Next button of the calorie-goal welcome page. It copies the fragment's caloriesGoal into its
 * userInfo, persists userInfo through UserDataStore.saveUserInfo, then advances the welcome flow.
 */
package app.welcome.goal;

import android.view.View;

import com.dradanor.orunningplus.function.welcome.goal.GoalsCaloricesFragment;

import app.device.sync.UserDataStore;
import kotlin.jvm.internal.Intrinsics;

public final class GoalsCaloriesNextListener implements View.OnClickListener {
    public final GoalsCaloricesFragment fragment;

    public GoalsCaloriesNextListener(GoalsCaloricesFragment goalsCaloricesFragment) {
        this.fragment = goalsCaloricesFragment;
    }

    @Override
    public final void onClick(View view) {
        GoalsCaloricesFragment goalsCaloricesFragment = this.fragment;
        Intrinsics.checkNotNullParameter(goalsCaloricesFragment, "this$0");
        // The copy must come before the save, or the stored record keeps the old goal.
        goalsCaloricesFragment.userInfo.setCaloriesGoal(goalsCaloricesFragment.caloriesGoal);
        UserDataStore.getInstance().saveUserInfo(goalsCaloricesFragment.userInfo);
        goalsCaloricesFragment.showWelecomNext();
    }
}
