/*
 * Asks the user to confirm pushing a watch face from ClockFaceFragment's list: unless dialSending
 * is set, each click builds a new reminder dialog with cancel and OK labels, colours it, attaches
 * a WatchFaceOkListener for the clicked view, adapter and position, and shows it.
 */
package app.clockface.dial;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import android.view.View;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment;
import com.dradanor.orunningplus.view.CommonDialog;

import app.util.AndroidUtils;
import app.util.ResourceHelper;
import kotlin.jvm.internal.Ref;

public final class ClockFacePushDialogListener implements OnItemChildClickListener {
    public final ClockFaceFragment fragment;

    public ClockFacePushDialogListener(ClockFaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (fragment.dialSending) {
            AndroidUtils.showMassiveDialToast(fragment, R.string.dial_send_tip, "getString(R.string.dial_send_tip)");
        } else {
            // The dialog is kept in a Ref.ObjectRef holder that is handed to WatchFaceOkListener,
            // giving that listener a reference to the very dialog it is attached to.
            Ref.ObjectRef dialogRef = new Ref.ObjectRef();
            ResourceHelper.AppInfo resources = ResourceHelper.INSTANCE;
            // A fresh dialog is built on every click, unlike the fragment's shared confirmDialog
            // used by the other list listeners.
            CommonDialog dialog = fragment.getDialog(
                    resources.getContext(),
                    resources.getString(R.string.reminder),
                    resources.getString(R.string.push_watchface_pop_message))
                    .setNegtive(resources.getString(R.string.picture_cancel))
                    .setPositive(resources.getString(R.string.ok));
            dialogRef.element = dialog;
            fragment.setDiologColor(dialog);
            ((CommonDialog)dialogRef.element).setBottomClickListener(new WatchFaceOkListener(dialogRef, fragment, view, adapter, position));
            ((CommonDialog)dialogRef.element).show();
        }
    }
}
