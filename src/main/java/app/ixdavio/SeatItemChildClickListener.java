/*
 * Handles taps on child views of seat list items. A tap on the background image opens
 * IxdaVioActivity with the tapped position and the seat id list. A tap on the delete icon opens
 * the shared confirm dialog, bound to that row. Taps on any other child view are ignored.
 */
package app.ixdavio;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioSeatActivity;

import app.util.AppLogger;

public final class SeatItemChildClickListener implements OnItemChildClickListener {
    public final IxdaVioSeatActivity activity;

    public SeatItemChildClickListener(IxdaVioSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id != R.id.bg_iv) {
            if (id == R.id.iv_del) {
                // Ask for confirmation before deleting the entry
                activity.setDiologColor(activity.getConfirmDialog());
                activity.getConfirmDialog().setOnClickBottomListener(new SportSeatConfirmDialogListener(adapter, position, activity));
                activity.getConfirmDialog().show();
            }
        } else {
            AppLogger.log("\u8f93\u51faposition" + position);
            Intent intent = new Intent(activity, IxdaVioActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("sportArray", activity.getSeatIdList());
            activity.startActivity(intent);
        }
    }
}
