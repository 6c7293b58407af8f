/*
 * Back button of the step-goal page. It steps the welcome flow back through showWelecomPrevious
 * and stores nothing.
 */
package app.welcome.goal;

import android.view.View;

import com.dradanor.orunningplus.function.welcome.goal.GoalsStepFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GoalsStepPreviousListener implements View.OnClickListener {
    public final GoalsStepFragment fragment;

    public GoalsStepPreviousListener(GoalsStepFragment goalsStepFragment) {
        this.fragment = goalsStepFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showWelecomPrevious();
    }
}
