/*
 * Row tap handler for the dial selection list. When the watch is connected it clears every
 * selected flag, marks the tapped row, logs the new id, sends it over BLE and saves it through the
 * presenter. When not connected, it shows the not-connected toast and leaves the list unchanged.
 */
package app.dial.listeners;

import android.view.View;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.dialSelect.DialSelectActivity;

import app.device.sync.BleManager;
import app.util.AppLogger;
import support.outline.OutlineSupport;

import java.util.List;

public final class DialSelectItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final List<ItemDialSelect> itemDialList;
    public final DialSelectActivity activity;

    public DialSelectItemClickListener(List<ItemDialSelect> itemDialList, DialSelectActivity activity) {
        this.itemDialList = itemDialList;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (BleManager.getInstance().isConnected()) {
            int size = itemDialList.size();
            // Clearing all flags first means that, after the next step, exactly one row is
            // selected.
            for (int index = 0; index < size; index++) {
                ItemDialSelect item = itemDialList.get(index);
                if (item.selected) {
                    item.selected = false;
                }
            }
            // i must be a valid index in the same list the adapter shows.
            itemDialList.get(i).selected = true;

            AppLogger logger = AppLogger.instance;
            StringBuilder sb = OutlineSupport.newStringBuilder("改变表盘：");
            OutlineSupport.appendLongAndReport(sb, itemDialList.get(i).dialId, logger);
            // The id is sent to the watch before it is saved; both read the same row.
            BleManager.getInstance().sendDialId(itemDialList.get(i).dialId);
            activity.getPresenter().saveDialId(itemDialList.get(i).dialId);
        } else {
            String msg = OSportApplication.companion.getContext().getResources()
                    .getString(R.string.device_state_not_conn);
            activity.showToast(msg);
        }
    }
}
