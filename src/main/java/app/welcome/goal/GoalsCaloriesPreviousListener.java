/*
 * Back button of the calorie-goal page. It only steps the welcome flow back through
 * showWelecomPrevious, and copies or saves nothing.
 */
package app.welcome.goal;

import android.view.View;

import com.dradanor.orunningplus.function.welcome.goal.GoalsCaloricesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GoalsCaloriesPreviousListener implements View.OnClickListener {
    public final GoalsCaloricesFragment fragment;

    public GoalsCaloriesPreviousListener(GoalsCaloricesFragment goalsCaloricesFragment) {
        this.fragment = goalsCaloricesFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showWelecomPrevious();
    }
}
