/*
 * Throttles the share button with a BooleanRef shared with ResetShareFlagRunnable. A click while
 * the flag is false sets it, applies the share state to the host activity, and schedules the reset
 * on the main looper after 1000 ms.
 */
package app.today.click;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradanor.orunningplus.function.main.today.TodayFragment;

import app.util.ResourceHelper;

import kotlin.jvm.internal.Ref;

public final class ShareClickListener implements View.OnClickListener {
    public final Ref.BooleanRef isShare;
    public final TodayFragment todayFragment;

    public ShareClickListener(Ref.BooleanRef isShare, TodayFragment todayFragment) {
        this.isShare = isShare;
        this.todayFragment = todayFragment;
    }

    @Override
    public final void onClick(View view) {
        // Example: a click at 0 ms shares and a click at 500 ms is ignored. The flag clears at
        // about 1000 ms, so a later click shares again.
        if (!isShare.element) {
            isShare.element = true;
            ResourceHelper.AppInfo appInfo = ResourceHelper.instance;
            FragmentActivity requireActivity = todayFragment.requireActivity();
            Context requireContext = todayFragment.requireContext();
            appInfo.applyShareState(requireActivity, requireContext);
            new Handler(Looper.getMainLooper()).postDelayed(new ResetShareFlagRunnable(isShare), 1000);
        }
    }
}
