/*
 * Finishes the held business card activity when the attached view is clicked; Kotlin's null check
 * on that activity runs first and throws if the reference is null.
 */
package app.businesscard;

import android.app.Activity;
import android.view.View;

import com.dradanor.orunningplus.function.businessCard.BusinessCardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements View.OnClickListener {


    public final BusinessCardActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public FinishActivityClickListener(BusinessCardActivity businessCardActivity) {
        this.activity = businessCardActivity;
    }
}
