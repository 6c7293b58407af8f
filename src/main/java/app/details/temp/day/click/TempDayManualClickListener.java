/*
 * Opens ManualDetectionActivity from the held day fragment's host activity when the attached view
 * is clicked, passing a "ManualType" extra of 3.
 */
package app.details.temp.day.click;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.base.BaseFragment;
import com.dradanor.orunningplus.function.details.tempDeatails.day.TempDetailDayFragment;
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TempDayManualClickListener implements View.OnClickListener {
    public final TempDetailDayFragment fragment;

    @Override
    public final void onClick(View it) {
        BaseFragment this_ = fragment;
        // Fails at once if the listener was built with a null fragment, before any intent is made.
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // The fragment's activity serves as both the intent's context and the launcher, so the
        // click must come while that activity is available.
        Intent intent = new Intent(this_.getMActivity(), ManualDetectionActivity.class);
        intent.putExtra("ManualType", 3);
        this_.getMActivity().startActivity(intent);
    }

    public TempDayManualClickListener(TempDetailDayFragment fragment) {
        this.fragment = fragment;
    }
}
