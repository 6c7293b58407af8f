/*
 * Shows a confirmation dialog before disconnecting. The click builds a CommonDialog from the
 * fragment with the disconnect title and message and applies the fragment's colours. It then
 * routes the dialog's bottom buttons to a DisconnectDialogListener that holds both the dialog and
 * the fragment, and shows the dialog.
 */
package app.settings.listener;

import android.content.Context;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.view.CommonDialog;

public final class DisconnectDialogClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DisconnectDialogClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Context mActivity = fragment.getMActivity();
        String title = fragment.getString(R.string.setting_disconnected);
        String message = fragment.getString(R.string.disconnect_dialog_message);
        CommonDialog dialog = fragment.getDialog(mActivity, title, message);
        fragment.setDiologColor(dialog);
        // The bottom-button listener is attached before show(), so the buttons respond as soon as
        // the dialog appears.
        dialog.setOnClickBottomListener(new DisconnectDialogListener(dialog, fragment));
        dialog.show();
    }
}
