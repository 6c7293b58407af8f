/*
 * Back button of the sleep-goal page. It only steps the welcome flow back through
 * showWelecomPrevious, without saving hours or minutes.
 */
package app.welcome.goal;

import android.view.View;

import com.dradanor.orunningplus.function.welcome.goal.GoalsSleepFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GoalsSleepPreviousListener implements View.OnClickListener {
    public final GoalsSleepFragment fragment;

    public GoalsSleepPreviousListener(GoalsSleepFragment goalsSleepFragment) {
        this.fragment = goalsSleepFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showWelecomPrevious();
    }
}
