/*
 * Builds the same disconnect confirmation dialog as DisconnectDialogClickListener, with the same
 * title, message and colours. The one difference is that the dialog's bottom buttons go to a
 * ManualDisconnectDialogListener, which is given the dialog and the fragment.
 */
package app.settings.listener;

import android.content.Context;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import com.dradanor.orunningplus.view.CommonDialog;

public final class DisconnectDialogClickListenerAlt implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DisconnectDialogClickListenerAlt(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Context mActivity = fragment.getMActivity();
        String title = fragment.getString(R.string.setting_disconnected);
        String message = fragment.getString(R.string.disconnect_dialog_message);
        CommonDialog dialog = fragment.getDialog(mActivity, title, message);
        fragment.setDiologColor(dialog);
        dialog.setOnClickBottomListener(new ManualDisconnectDialogListener(dialog, fragment));
        dialog.show();
    }
}
