/*
 * Opens the beian link in the in-app web view. On each click the handler reads the current string
 * from the shared Ref holder, logs it, and passes it to WebViewActivity as the
 * StoragePaths.WEB_URL extra.
 */
package app.about.listeners;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.about.AboutActivity;
import com.dradanor.orunningplus.function.web.WebViewActivity;

import app.util.StoragePaths;
import app.util.AppLogger;

import kotlin.jvm.internal.Ref;

/**
 * beian 点击事件
 */
public final class BeianUrlClickListener implements View.OnClickListener {
    /**
     * The holder is read at click time, so a value set after the listener is attached is the one
     * opened.
     */
    public final Ref.ObjectRef beianUrls;
    public final AboutActivity activity;

    public BeianUrlClickListener(final Ref.ObjectRef beianUrls, final AboutActivity activity) {
        this.beianUrls = beianUrls;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        AppLogger.log(new StringBuilder("\u8f93\u51fabeianUrls\uffe5").append((String) beianUrls.element).toString());
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(StoragePaths.WEB_URL, (String) beianUrls.element);
        activity.startActivity(intent);
    }
}
