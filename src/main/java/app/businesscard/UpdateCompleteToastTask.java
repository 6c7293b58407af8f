/*
 * Runnable that shows a toast on the held WeChat business card activity with the
 * businesscard_update_complete text. The string is resolved through the application context's
 * resources rather than the activity's own, and the result is checked for null before showToast
 * gets it.
 */
package app.businesscard;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.base.BaseActivity;
import com.dradanor.orunningplus.function.businessCard.WechatBusinessCardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCompleteToastTask implements Runnable {


    public final WechatBusinessCardActivity activity;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String string = OSportApplication.companion.getContext().getResources().getString(R.string.businesscard_update_complete);
        Intrinsics.checkNotNullExpressionValue(string, "getContext().resources.getString(id)");
        activity.showToast(string);
    }

    public UpdateCompleteToastTask(WechatBusinessCardActivity wechatBusinessCardActivity) {
        this.activity = wechatBusinessCardActivity;
    }
}
