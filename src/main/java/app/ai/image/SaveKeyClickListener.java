/*
 * Stores the key typed in the key screen and puts it into use. The text is written to the
 * preference store under open_ai, set on the AIManager singleton, and then the dial screen opens.
 */
package app.ai.image;

import android.view.View;
import android.widget.EditText;

import app.core.ViewIds;
import app.net.ai.AIManager;
import app.util.PreferenceStore;
import com.dradanor.orunningplus.function.ai.OpenAIDialActivity;
import com.dradanor.orunningplus.function.ai.OpenAIKeyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveKeyClickListener implements View.OnClickListener {
    public final OpenAIKeyActivity activity;

    public SaveKeyClickListener(OpenAIKeyActivity openAIKeyActivity) {
        this.activity = openAIKeyActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An empty field is stored and applied as is, because no check happens here.
        String key = ((EditText) activity._$_findCachedViewById(ViewIds.key_et)).getText().toString();
        Intrinsics.checkNotNullParameter(key, "key");
        PreferenceStore.instance.putValue("open_ai", key);
        // The field is read a second time instead of reusing key; both reads give the same text,
        // since nothing runs between them.
        AIManager.Companion.getInstance().setApiKey(((EditText) activity._$_findCachedViewById(ViewIds.key_et)).getText().toString());
        activity.startTo(OpenAIDialActivity.class);
    }
}
