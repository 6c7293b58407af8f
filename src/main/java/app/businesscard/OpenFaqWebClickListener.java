/*
 * On click, builds an intent for the web view activity that carries the FAQ address read from
 * remote config under "faq_notification_url", passed through buildUrl with false when the value is
 * not empty. It then starts that intent from the held activity.
 */
package app.businesscard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.businessCard.WechatBusinessCardActivity;
import com.dradanor.orunningplus.function.web.WebViewActivity;

import app.util.StoragePaths;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OpenFaqWebClickListener implements View.OnClickListener {


    public final WechatBusinessCardActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The extra is stored under the key held in StoragePaths, so the web view has to read the
        // same key.
        String urlKey = StoragePaths.faqUrlKey;
        String faqUrl = AppUtils.Companion.getRemoteConfigString("faq_notification_url");
        // An empty remote config value opens the page with an empty URL
        intent.putExtra(urlKey, faqUrl.length() > 0 ? AppUtils.Companion.buildUrl(faqUrl, false) : "");
        activity.startActivity(intent);
    }

    public OpenFaqWebClickListener(WechatBusinessCardActivity wechatBusinessCardActivity) {
        this.activity = wechatBusinessCardActivity;
    }
}
