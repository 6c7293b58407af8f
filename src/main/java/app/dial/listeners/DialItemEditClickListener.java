/*
 * Handles child-view taps in the dial selection list. Rows with a non-zero dialType open the dial
 * editor when the watch is connected, with a separate id rule for two named device models. Rows of
 * type 0 move the selection to the tapped row, send its dial id to the watch and save it through
 * the presenter. When the watch is not connected, the edit path only shows a toast.
 */
package app.dial.listeners;

import android.view.View;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.dialSelect.DialSelectActivity;

import app.device.sync.BleManager;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import support.outline.OutlineSupport;

import java.util.List;

public final class DialItemEditClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final List<ItemDialSelect> itemDialList;
    public final DialSelectActivity activity;

    public DialItemEditClickListener(List<ItemDialSelect> itemDialList, DialSelectActivity activity) {
        this.itemDialList = itemDialList;
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ItemDialSelect item = itemDialList.get(i);
        if (item.dialType != 0) {
            AppLogger.instance.warn("Item中元素点击 编辑");
            // Connection is checked before any editor or BLE call.
            if (BleManager.getInstance().isConnected()) {
                // Every device name other than these two opens the editor for the tapped row's own
                // id.
                if (!Intrinsics.areEqual(activity.getDeviceInfo().getBleName(), "SW1371H") &&
                        !Intrinsics.areEqual(activity.getDeviceInfo().getBleName(), "SW1372H")) {
                    activity.openDialEditor(item.dialId, i);
                } else {
                    // For the two named models a list of two or fewer entries makes the tap do
                    // nothing.
                    if (itemDialList.size() > 2) {
                        item.selected = true;
                        // The same derived id, plus one, is sent over BLE and then saved through
                        // the presenter.
                        BleManager
                                .getInstance()
                                .sendDialId(OutlineSupport.getFromEnd(itemDialList, 2).dialId + 1);

                        activity.getPresenter()
                                .saveDialId(OutlineSupport.getFromEnd(itemDialList, 2).dialId + 1);
                        // Example: ids [1, 5, 7, 9] give size 4 and index 2 holding 7, so the
                        // editor opens id 8 while still being told row i.
                        activity.openDialEditor(itemDialList.get(itemDialList.size() - 2).dialId + 1, i);
                    }
                }
            } else {
                String s = OSportApplication.companion.getContext().getResources()
                        .getString(R.string.device_state_not_conn);
                activity.showToast(s);
            }
            // Returning here keeps non-zero types out of the selection code below.
            return;
        }
        // Runs only for dials of type 0, so the tapped row always ends as the only selection.
        if (!itemDialList.isEmpty()) {
            int size = itemDialList.size();
            for (int index = 0; index < size; index++) {
                ItemDialSelect item2 = itemDialList.get(index);
                if (item2.selected) {
                    item2.selected = false;
                }
            }
            item.selected = true;
            // The id is sent to the watch first, then saved; both come from the same row object.
            BleManager.getInstance().sendDialId(item.dialId);
            activity.getPresenter().saveDialId(itemDialList.get(i).dialId);
        }
    }
}
