/*
 * Opens the notification FAQ page in WebViewActivity when clicked. The address comes from the
 * remote config key "faq_notification_url" and is logged first.
 */
package h.y.b.v.notification;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.notification.NotifiManagerActivity;
import com.dradanor.orunningplus.function.web.WebViewActivity;

import app.util.StoragePaths;
import app.util.AppLogger;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NotifiFaqClickListener implements View.OnClickListener {
    public final NotifiManagerActivity activity;

    public NotifiFaqClickListener(NotifiManagerActivity notifiManagerActivity) {
        this.activity = notifiManagerActivity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppLogger logger = AppLogger.INSTANCE;
        StringBuilder builder = AppUtils.newBuilderString("notify_faq_url：");
        String faqUrl = AppUtils.Companion.getRemoteConfigString("faq_notification_url");
        // An empty config value gives an empty string instead of a built URL; any other value goes
        // through buildUrl with false as its second argument.
        builder.append(faqUrl.length() > 0 ? AppUtils.Companion.buildUrl(faqUrl, false) : "");
        logger.log(builder.toString());
        Intent intent = new Intent(activity, WebViewActivity.class);
        String EXTRA_URL = StoragePaths.EXTRA_URL;
        // The config is read again for the intent rather than reusing faqUrl, so the logged and
        // sent values differ only if the config changes in between.
        String extraUrl = AppUtils.Companion.getRemoteConfigString("faq_notification_url");
        intent.putExtra(EXTRA_URL, extraUrl.length() > 0 ? AppUtils.Companion.buildUrl(extraUrl, false) : "");
        activity.startActivity(intent);
    }
}
