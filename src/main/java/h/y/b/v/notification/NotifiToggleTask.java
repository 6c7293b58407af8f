/*
 * Sets the stored on or off setting of every app in the activity's notification list to one value.
 * It runs on the background thread started by NotifiAllToggleListener. Each entry's stored record
 * is deleted and saved anew, and the list element is replaced in place.
 */
package h.y.b.v.notification;

import com.dradanor.orunningplus.bean.NotificationBean;
import com.dradanor.orunningplus.function.notification.NotifiManagerActivity;
import com.vicpin.krealmextensions.RealmExtensionsKt;

import app.util.AppLogger;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NotifiToggleTask implements Runnable {
    public final NotifiManagerActivity activity;
    public final boolean enabled;

    public NotifiToggleTask(NotifiManagerActivity notifiManagerActivity, boolean enabled) {
        this.activity = notifiManagerActivity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Iterator<NotificationBean> it = activity.notificationBeans.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // The index counter is checked for int overflow and throws once it wraps negative, as
            // Kotlin's indexed iteration does.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            NotificationBean notificationBean = (NotificationBean) next;
            // The existing record is deleted through a query built from this entry before the new
            // one is saved.
            RealmExtensionsKt.delete(notificationBean, new NotificationPkgQuery(notificationBean));
            AppLogger.log("通知开关改变  " + enabled + "  " + notificationBean + ".pkg+" + activity.notificationBeans + "    ");
            RealmExtensionsKt.save(new NotificationBean(notificationBean.getPkg(), Boolean.valueOf(enabled)));
            activity.notificationBeans.set(index, new NotificationBean(notificationBean.getPkg(), Boolean.valueOf(enabled)));
            // Twitter notifications get an extra tip dialog
            if (Intrinsics.areEqual(notificationBean.getPkg(), "com.twitter.android")) {
                // The dialog must be shown on the UI thread, so it is posted there, once for each
                // matching entry.
                activity.runOnUiThread(new NotifiSwitchTipTask(activity));
            }
            index = nextIndex;
        }
    }
}
