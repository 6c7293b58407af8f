/*
 * Click handler that opens the FAQ page in an in-app web view screen, passing the page address and
 * a localized title to it as intent extras.
 */
package app.help;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.help.HelpActivity;
import com.dradanor.orunningplus.function.web.WebViewActivity;

import app.util.StoragePaths;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FaqClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public FaqClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View t) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The FAQ address is stored under the key held in StoragePaths.urlKey.
        intent.putExtra(StoragePaths.urlKey, AppUtils.Companion.getFaqUrl());
        // The title is read through the application context, not through the help screen's own
        // resources.
        String string = OSportApplication.Companion.getContext().getResources().getString(R.string.faq);
        // Throws NullPointerException here if getString gave back null, before any extra is set.
        Intrinsics.checkNotNullExpressionValue(string, "getContext().resources.getString(id)");
        intent.putExtra("activity_action_title", string);
        activity.startActivity(intent);
    }
}
