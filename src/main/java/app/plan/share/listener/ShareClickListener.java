/*
 * On click, draws the share_layout view into a new ARGB_8888 bitmap of its measured size and
 * passes it to the shared image helper along with the activity. A shared BooleanRef turns away
 * repeat clicks, and a ResetShareFlagTask posted to the main looper clears it one second later.
 */
package app.plan.share.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.dradanor.orunningplus.function.plan.share.PlanShareActivity;

import app.core.ViewIds;
import app.util.ResourceHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ShareClickListener implements View.OnClickListener {


    public final Ref.BooleanRef isShare;
    public final PlanShareActivity activity;

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef shareFlag = this.isShare;
        Intrinsics.checkNotNullParameter(shareFlag, "$isShare");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Ignore clicks while a share is still in progress
        if (!shareFlag.element) {
            shareFlag.element = true;
            int shareLayout = ViewIds.share_layout;
            // The bitmap takes the layout's measured size, so the layout must have been measured;
            // a width or height of 0 makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(((RelativeLayout) activity._$_findCachedViewById(shareLayout)).getMeasuredWidth(), ((RelativeLayout) activity._$_findCachedViewById(shareLayout)).getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            ((RelativeLayout) activity._$_findCachedViewById(shareLayout)).draw(new Canvas(bitmap));
            ResourceHelper.AppInfo appInfo = ResourceHelper.companion;
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            appInfo.shareImage(bitmap, activity);
            // The flag is reset on a timer and not when sharing ends, so a click 1000 ms after the
            // last one is accepted again.
            new Handler(Looper.getMainLooper()).postDelayed(new ResetShareFlagTask(shareFlag), 1000);
        }
    }

    public ShareClickListener(Ref.BooleanRef shareFlag, PlanShareActivity planShareActivity) {
        this.isShare = shareFlag;
        this.activity = planShareActivity;
    }
}
