/*
 * Finishes the held WeChat business card activity when the attached view is clicked; Kotlin's null
 * check on that activity runs first and throws if the reference is null.
 */
package app.businesscard;

import android.app.Activity;
import android.view.View;

import com.dradanor.orunningplus.function.businessCard.WechatBusinessCardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishWechatClickListener implements View.OnClickListener {


    public final WechatBusinessCardActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public FinishWechatClickListener(WechatBusinessCardActivity wechatBusinessCardActivity) {
        this.activity = wechatBusinessCardActivity;
    }
}
