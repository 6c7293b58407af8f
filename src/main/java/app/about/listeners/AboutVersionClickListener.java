package app.about.listeners;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.dradanor.orunningplus.function.about.AboutActivity;
import com.dradanor.orunningplus.function.key.KeyCheckActivity;

/**
 * 版本点击事件----进入密钥验证界面。
 */
public final class AboutVersionClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutVersionClickListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        // shift the recorded click times left and store this click as the newest one
        long[] hits = activity.getTimestamps();
        // Drops the oldest time. hits must have at least one slot, because a negative copy length
        // throws.
        System.arraycopy(hits, 1, hits, 0, hits.length - 1);
        long[] latestHits = activity.getTimestamps();
        latestHits[latestHits.length - 1] = SystemClock.uptimeMillis();
        // the oldest recorded click lies within the allowed duration: enough fast clicks
        if (activity.getTimestamps()[0] >= SystemClock.uptimeMillis() - activity.getIntervalMillis()) {
            // A fresh zeroed window means a full run of clicks is needed again.
            activity.setTimestamps(new long[activity.getBufferSize()]);
            activity.startActivity(new Intent(activity, KeyCheckActivity.class));
        }
    }
}
