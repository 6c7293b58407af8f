/*
 * Closes the notification management screen when the attached view is clicked. This listener saves
 * nothing and sends nothing to the device before finish.
 */
package h.y.b.v.notification;

import android.view.View;

import com.dradanor.orunningplus.function.notification.NotifiManagerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotifiCloseListener implements View.OnClickListener {
    public final NotifiManagerActivity activity;

    public NotifiCloseListener(NotifiManagerActivity notifiManagerActivity) {
        this.activity = notifiManagerActivity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
