/*
 * Runnable that writes a step reading into one today item and redraws only that item's row.
 */
package app.today.click;

import androidx.recyclerview.widget.RecyclerView;

import app.data.realmdate.TodayData;
import app.util.AppLogger;

import com.dradanor.orunningplus.bean.StepBean;
import com.dradanor.orunningplus.function.main.today.TodayFragment;

public final class RefreshTodayDataRunnable implements Runnable {
    public final TodayFragment todayFragment;
    public final TodayData todayData;
    public final StepBean stepBean;

    public RefreshTodayDataRunnable(TodayFragment todayFragment, TodayData todayData, StepBean stepBean) {
        this.todayFragment = todayFragment;
        this.todayData = todayData;
        this.stepBean = stepBean;
    }

    @Override
    public final void run() {
        // The index is found before the item's data is replaced, so indexOf matches against the
        // item as it was. indexOf returns -1 if the item is not in the list.
        int index = todayFragment.getTodayItems().indexOf(todayData);
        todayData.setItemData(stepBean);
        AppLogger logger = AppLogger.INSTANCE;
        logger.log("设置数据 " + stepBean + "  刷新视图");
        logger.log("坐标查询   " + index + ' ');
        RecyclerView.Adapter<?> adapter = todayFragment.getAdapter();
        // Only the changed row is redrawn, and nothing is redrawn when the fragment has no adapter
        // yet.
        if (adapter != null) {
            adapter.notifyItemChanged(index);
        }
    }
}
