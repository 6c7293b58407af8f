/*
 * Shows the key screen's prepared CommonDialog when the view is clicked.
 */
package app.ai.image;

import android.view.View;

import com.dradanor.orunningplus.function.ai.OpenAIKeyActivity;
import com.dradanor.orunningplus.view.CommonDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final OpenAIKeyActivity activity;

    public ShowDialogClickListener(OpenAIKeyActivity openAIKeyActivity) {
        this.activity = openAIKeyActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CommonDialog commonDialog = activity.dialog;
        // If the dialog has not been created yet, the click does nothing and raises no error.
        if (commonDialog != null) {
            commonDialog.show();
        }
    }
}
