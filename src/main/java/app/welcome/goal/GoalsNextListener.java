/*
 * Next button of the goals intro page. It only advances the welcome flow; no goal value is read or
 * saved.
 */
package app.welcome.goal;

import android.view.View;

import com.dradanor.orunningplus.function.welcome.goal.GoalsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GoalsNextListener implements View.OnClickListener {
    public final GoalsFragment fragment;

    public GoalsNextListener(GoalsFragment goalsFragment) {
        this.fragment = goalsFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showWelecomNext();
    }
}
