/*
 * Handles taps on the delete and edit buttons inside each custom dial row. The tapped row's model
 * is looked up by adapter position in the presenter's dial list. Delete shows a confirmation
 * dialog whose bottom buttons are handled by DialDeleteListener. Edit opens CustomDialActivity
 * with the dial's id and the activity's dial position. Taps on any other child view do nothing.
 */
package app.dial.listeners;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.ZdDialModel;
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity;
import com.dradanor.orunningplus.function.dialSelect.DialCustomActivity;
import com.dradanor.orunningplus.view.CommonDialog;

import java.util.List;

import kotlin.jvm.internal.Ref;
import support.outline.OutlineSupport;

public final class DialActionListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final DialCustomActivity activity;

    public DialActionListener(DialCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position must index the presenter's current list; an out-of-range position throws
        // before the view id is checked.
        List<? extends ZdDialModel> list = activity.getPresenter().getDialList();
        final ZdDialModel target = list.get(position);
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_dial_bg_custom_item_delete: {
                // The dialog is held in a Ref so that DialDeleteListener, built before show, gets
                // the same dialog instance that is displayed.
                Ref.ObjectRef<CommonDialog> dialogRef = new Ref.ObjectRef<>();
                // The title comes from a helper and the message straight from the application
                // context's resources; both are read before the dialog is built.
                String title = app.util.AppUtils.getResourceString(
                        OSportApplication.companion, R.string.reminder,
                        "getContext().resources.getString(id)");
                String msg = OSportApplication.companion.getContext().getResources()
                        .getString(R.string.delete_watchface_tip);
                dialogRef.element = activity.getDialog(activity, title, msg);
                activity.setDiologColor(dialogRef.element);
                // The listener receives the dialog reference, the activity and the tapped dial
                // model, so the delete acts on the row captured at tap time.
                dialogRef.element.setOnClickBottomListener(
                        new DialDeleteListener(dialogRef, activity, target));
                dialogRef.element.show();
                break;
            }
            case R.id.tv_dial_bg_custom_item_edit: {
                Intent intent;
                if (activity.getPresenter().getScreenType() == 0) {
                    intent = new Intent(activity, CustomDialActivity.class);
                } else {
                    intent = new Intent(activity, CustomDialActivity.class);
                }
                // The dial id identifies the design to open, and dial_position tells the screen
                // which slot it belongs to, as in CustomDialOpenListener.
                intent.putExtra("dial_design_dial_id", target.getDialId());
                intent.putExtra("dial_position", activity.dialPosition);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
