package app.welcome.goal;

import android.view.View;

import com.dradanor.orunningplus.function.welcome.InitUserInfoActivity;
import com.dradanor.orunningplus.function.welcome.goal.GoalsSleepFragment;

import app.device.sync.UserDataStore;
import kotlin.jvm.internal.Intrinsics;

public final class GoalsSleepNextListener implements View.OnClickListener {
    public final GoalsSleepFragment fragment;

    public GoalsSleepNextListener(GoalsSleepFragment goalsSleepFragment) {
        this.fragment = goalsSleepFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The sleep goal is in minutes, for example "7" and "30" give 450. Empty or non-numeric
        // text throws NumberFormatException before anything is saved.
        int hourMinutes = Integer.parseInt(fragment.hours) * 60;
        int sleepMinutes = Integer.parseInt(fragment.minutes) + hourMinutes;
        fragment.sleepGoal = sleepMinutes;
        // The result is written to both the fragment's sleepGoal and userInfo. This page saves
        // through saveUserInfoSafely, not saveUserInfo: it tells the watch from the daily-goal row
        // only (on the first run, binding sends the user's settings later).
        fragment.userInfo.setSleepGoal(sleepMinutes);
        UserDataStore.getInstance().saveUserInfoSafely(fragment.userInfo,
                ((InitUserInfoActivity) fragment.requireActivity()).getGoalsOnly());
        fragment.showWelecomNext();
    }
}
