/*
 * Empties the key input field of the key screen when clicked, clearing its text in place so the
 * field stays on screen with nothing in it.
 */
package app.ai.image;

import android.view.View;
import android.widget.EditText;

import app.core.ViewIds;
import com.dradanor.orunningplus.function.ai.OpenAIKeyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearKeyClickListener implements View.OnClickListener {
    public final OpenAIKeyActivity activity;

    public ClearKeyClickListener(OpenAIKeyActivity openAIKeyActivity) {
        this.activity = openAIKeyActivity;
    }

    @Override
    public final void onClick(View view) {
        // Throws before any view lookup if the activity reference is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((EditText) activity._$_findCachedViewById(ViewIds.key_et)).getText().clear();
    }
}
