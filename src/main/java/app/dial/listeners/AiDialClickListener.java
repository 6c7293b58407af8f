/*
 * Click handler that sends the user to OpenAIDialActivity when a non-empty string is stored under
 * the open_ai preference, and to OpenAIKeyActivity otherwise.
 */
package app.dial.listeners;

import android.view.View;

import com.dradanor.orunningplus.function.ai.OpenAIDialActivity;
import com.dradanor.orunningplus.function.ai.OpenAIKeyActivity;
import com.dradanor.orunningplus.function.dialSelect.DialCustomActivity;

import app.util.PreferenceStore;

public final class AiDialClickListener implements View.OnClickListener {
    public final DialCustomActivity activity;

    public AiDialClickListener(DialCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreferenceStore preferenceStore = PreferenceStore.instance;
        // A missing key yields the empty default, so the key screen opens; any stored text of one
        // or more characters counts as set.
        if ((preferenceStore.getString("open_ai", "").length() > 0 ? 1 : 0) != 0) {
            activity.startTo(OpenAIDialActivity.class);
        } else {
            activity.startTo(OpenAIKeyActivity.class);
        }
    }
}
