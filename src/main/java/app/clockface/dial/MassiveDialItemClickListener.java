/*
 * Handles a child-view click in MassiveDialFragment's list: a running send shows the send tip, a
 * disconnected watch gets the not-connected toast, and otherwise the shared confirmDialog gets a
 * DialPushClickListener for the clicked position, view and adapter, is coloured and shown.
 */
package app.clockface.dial;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import android.view.View;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;
import com.dradanor.orunningplus.view.CommonDialog;

import app.device.sync.DeviceManager2;
import app.util.AndroidUtils;

public final class MassiveDialItemClickListener implements OnItemChildClickListener {
    public final MassiveDialFragment fragment;

    public MassiveDialItemClickListener(MassiveDialFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // sendingFlag is tested before the connection, so during a send the tip appears even if
        // the watch has disconnected meanwhile.
        if (fragment.sendingFlag) {
            AndroidUtils.showMassiveDialToast(fragment, R.string.dial_send_tip, "getString(R.string.dial_send_tip)");
        } else {
            if (!DeviceManager2.getInstance().isConnected()) {
                String message = OSportApplication.companion.getContext().getResources().getString(R.string.device_state_not_conn);
                fragment.showToast(message);
            } else {
                // confirmDialog is read again before colouring and before show, so each step uses
                // whatever dialog the field holds at that point; its bottom listener is replaced
                // on every click.
                CommonDialog dialog = fragment.confirmDialog;

                dialog.setBottomClickListener(new DialPushClickListener(fragment, position, view, adapter));
                dialog = fragment.confirmDialog;

                fragment.setDiologColor(dialog);
                dialog = fragment.confirmDialog;

                dialog.show();
            }

        }
    }
}
