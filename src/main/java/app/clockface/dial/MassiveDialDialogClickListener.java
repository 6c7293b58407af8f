/*
 * For a child-view click in MassiveDialFragment's list, shows the shared confirmDialog with a
 * MassiveThemeOkListener built from the clicked view, adapter and position, unless sendingFlag is
 * set, in which case only the send tip is shown.
 */
package app.clockface.dial;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import android.view.View;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;
import com.dradanor.orunningplus.view.CommonDialog;

import app.util.AndroidUtils;

public final class MassiveDialDialogClickListener implements OnItemChildClickListener {
    public final MassiveDialFragment fragment;

    public MassiveDialDialogClickListener(MassiveDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (fragment.sendingFlag) {
            AndroidUtils.showMassiveDialToast(fragment, R.string.dial_send_tip, "getString(R.string.dial_send_tip)");
        } else {
            // The dialog is shared across clicks, so each click sets its bottom listener again;
            // the field is re-read before colouring and showing, so each step acts on the dialog
            // it then holds.
            CommonDialog dialog = fragment.confirmDialog;

            dialog.setBottomClickListener(new MassiveThemeOkListener(fragment, view, adapter, position));
            dialog = fragment.confirmDialog;

            fragment.setDiologColor(dialog);
            dialog = fragment.confirmDialog;

            dialog.show();
        }
    }
}
