/*
 * Back button of the distance-goal page. It steps the welcome flow back through
 * showWelecomPrevious and saves nothing.
 */
package app.welcome.goal;

import android.view.View;

import com.dradanor.orunningplus.function.welcome.goal.GoalsDistanceFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GoalsDistancePreviousListener implements View.OnClickListener {
    public final GoalsDistanceFragment fragment;

    public GoalsDistancePreviousListener(GoalsDistanceFragment goalsDistanceFragment) {
        this.fragment = goalsDistanceFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showWelecomPrevious();
    }
}
