/*
 * Moves from the dial screen to the image history screen through the activity's startTo helper,
 * without adding any extras.
 */
package app.ai.image;

import android.view.View;

import com.dradanor.orunningplus.base.BaseActivity;
import com.dradanor.orunningplus.function.ai.AIImageHistoryActivity;
import com.dradanor.orunningplus.function.ai.OpenAIDialActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenHistoryClickListener implements View.OnClickListener {
    public final OpenAIDialActivity activity;

    public OpenHistoryClickListener(OpenAIDialActivity openAIDialActivity) {
        this.activity = openAIDialActivity;
    }

    @Override
    public final void onClick(View view) {
        // Throws if the activity reference is null, before navigating.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startTo(AIImageHistoryActivity.class);
    }
}
