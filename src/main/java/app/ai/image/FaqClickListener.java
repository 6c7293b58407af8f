/*
 * Opens the web view screen on the FAQ address taken from remote config. The address is put under
 * the extra key held in StoragePaths.faqUrlKey.
 */
package app.ai.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.StoragePaths;
import com.dradanor.orunningplus.OSportApplication;
import app.util.AppUtils;
import com.dradanor.orunningplus.function.ai.OpenAIKeyActivity;
import com.dradanor.orunningplus.function.web.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FaqClickListener implements View.OnClickListener {
    public final OpenAIKeyActivity activity;

    public FaqClickListener(OpenAIKeyActivity openAIKeyActivity) {
        this.activity = openAIKeyActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, WebViewActivity.class);
        String urlKey = StoragePaths.faqUrlKey;
        // The value is fetched on every click rather than kept in the listener.
        String faqUrl = AppUtils.Companion.getRemoteConfigString("ai_chatgpt_faq_url");
        if (faqUrl.length() == 0) {
            faqUrl = "";
        }
        intent.putExtra(urlKey, faqUrl);
        activity.startActivity(intent);
    }
}
