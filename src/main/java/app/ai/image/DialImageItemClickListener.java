/*
 * Handles taps on a generated image in the dial screen's list. It logs the position and the item's
 * URL, then opens the image show screen with that URL under IMAGE_URL and the current prompt text
 * under PROMPT.
 */
package app.ai.image;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.core.ViewIds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradanor.orunningplus.function.ai.AIImageShowActivity;
import com.dradanor.orunningplus.function.ai.OpenAIDialActivity;

import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class DialImageItemClickListener implements OnItemClickListener {
    public final OpenAIDialActivity activity;

    public DialImageItemClickListener(OpenAIDialActivity openAIDialActivity) {
        this.activity = openAIDialActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppLogger logger = AppLogger.INSTANCE;
        logger.log("点击位置：" + i);
        // Position i indexes activity.items directly, so it must still be a valid index into that
        // list when the tap arrives.
        logger.log("AI Image url -> " + activity.items.get(i).getUrl());
        Intent intent = new Intent(activity, AIImageShowActivity.class);
        intent.putExtra("IMAGE_URL", activity.items.get(i).getUrl());
        // The prompt is read from the input field at tap time, so any edits made since generation
        // are what gets passed on.
        intent.putExtra("PROMPT", ((EditText) activity._$_findCachedViewById(ViewIds.prompt_et)).getText().toString());
        activity.startActivity(intent);
    }
}
