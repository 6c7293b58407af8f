/*
 * Handles taps on the share screen's data colour list. Tapping an unselected entry marks it
 * selected, clears the entry at the activity's selectedDataColorIndex, stores the new index and
 * passes the list back to the adapter. It then applies one text colour to the ten data text views
 * of the share layout. Tapping the entry that is already selected changes nothing.
 */
package app.plan.share.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dradanor.orunningplus.bean.ItemSelectBean;
import com.dradanor.orunningplus.function.plan.share.PlanShareActivity;
import com.dradanor.orunningplus.function.plan.share.ShareDataColorAdapter;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import java.util.List;

import app.core.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DataColorClickListener implements OnItemClickListener {


    public final List dataColorList;
    public final PlanShareActivity activity;
    public final ShareDataColorAdapter dataColorAdapter;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(dataColorList, "$dataColorList");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dataColorAdapter, "$dataColorAdapter");
        // selectedDataColorIndex must be a valid index into dataColorList, since it is read here
        // before it is replaced.
        if (!((ItemSelectBean) dataColorList.get(position)).getSelected()) {
            ((ItemSelectBean) dataColorList.get(position)).setSelected(true);
            ((ItemSelectBean) dataColorList.get(activity.selectedDataColorIndex)).setSelected(false);
            activity.selectedDataColorIndex = position;
            dataColorAdapter.setList(dataColorList);
            // The option at index 1 uses black text, all others white
            boolean darkText = true;
            // Position 1 leaves darkText true and gives black, while position 0 or 2 turns it
            // false and gives white.
            if (position != 1) {
                darkText = false;
            }
            int textColor;
            if (darkText) {
                // -16777216 is 0xFF000000, which is opaque black as an ARGB int.
                textColor = -16777216;
            } else {
                // -1 is 0xFFFFFFFF, which is opaque white as an ARGB int.
                textColor = -1;
            }
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.user_name_tv)).setTextColor(textColor);
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.tv_plan_content)).setTextColor(textColor);
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.tv_plan_share_date)).setTextColor(textColor);
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.tv_plan_share_date_string)).setTextColor(textColor);
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.distance_tv)).setTextColor(textColor);
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.distance_num_tv)).setTextColor(textColor);
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.calorie_tv)).setTextColor(textColor);
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.calorie_num_tv)).setTextColor(textColor);
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.total_time_tv)).setTextColor(textColor);
            ((ThemeTextView) activity._$_findCachedViewById(ViewIds.total_time_num_tv)).setTextColor(textColor);
        }
    }

    public DataColorClickListener(List list, PlanShareActivity planShareActivity, ShareDataColorAdapter shareDataColorAdapter) {
        this.dataColorList = list;
        this.activity = planShareActivity;
        this.dataColorAdapter = shareDataColorAdapter;
    }
}
