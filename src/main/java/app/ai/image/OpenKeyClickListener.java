/*
 * Opens the key entry screen from the dial screen with an UPDATE_KEY extra whose value is the same
 * string as its key.
 */
package app.ai.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.ai.OpenAIDialActivity;
import com.dradanor.orunningplus.function.ai.OpenAIKeyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenKeyClickListener implements View.OnClickListener {
    public final OpenAIDialActivity activity;

    public OpenKeyClickListener(OpenAIDialActivity openAIDialActivity) {
        this.activity = openAIDialActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A plain intent is used here, rather than startTo, so that the extra can be attached.
        Intent intent = new Intent(activity, OpenAIKeyActivity.class);
        intent.putExtra("UPDATE_KEY", "UPDATE_KEY");
        activity.startActivity(intent);
    }
}
