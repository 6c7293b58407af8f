/*
 * Handles a tap on an entry in the sport screen's date list. The tapped SportMonthBean becomes the
 * only selected item, and its date is stored as the fragment's selectedDate. The adapter is then
 * redrawn, the month-and-year label updated, and the presenter asked to load data for that date
 * and the fragment's current selectedModel. The list, adapter and month names are fixed at
 * construction.
 */
package app.sport.listener;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.bean.SportMonthBean;
import com.dradanor.orunningplus.function.main.sport.DateSelectAdapter;
import com.dradanor.orunningplus.function.main.sport.SportFragment;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import app.util.DateUtils2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SportDateSelectListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final SportFragment fragment;
    /**
     * Raw list whose items are cast to SportMonthBean. The click position indexes into it
     * directly, so it must match the items the adapter shows.
     */
    public final List dateList;
    public final DateSelectAdapter dateSelectAdapter;
    public final String[] monthArr;

    public SportDateSelectListener(SportFragment sportFragment, List list, DateSelectAdapter dateSelectAdapter, String[] strArr) {
        this.fragment = sportFragment;
        this.dateList = list;
        this.dateSelectAdapter = dateSelectAdapter;
        this.monthArr = strArr;
    }

    @Override // com.chad.library.adapter.base.com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dateList, "$dateList");
        Intrinsics.checkNotNullParameter(dateSelectAdapter, "$dateSelectAdapter");
        Intrinsics.checkNotNullParameter(monthArr, "$monthArr");
        fragment.selectedDate = ((SportMonthBean) dateList.get(position)).getDate();
        // Every flag is cleared before the tapped one is set, so exactly one item ends selected
        // even if several were before.
        for (Object obj : dateList) {
            ((SportMonthBean) obj).setSelect(false);
        }
        ((SportMonthBean) dateList.get(position)).setSelect(true);
        // A full redraw is used, so all rows refresh their selected state, not just the two that
        // changed.
        dateSelectAdapter.notifyDataSetChanged();
        TextView textView = (ThemeTextView) fragment._$_findCachedViewById(ViewIds.tv_date_str);
        app.util.DateFormatter dateFormatter = DateUtils2.instance;
        // getMonth is treated as starting at 1, so month 1 reads monthArr[0]. For example, a March
        // date shows monthArr[2] followed by a space and the year.
        textView.setText(monthArr[dateFormatter.getMonth(fragment.selectedDate) - 1] + " " + dateFormatter.getYear(fragment.selectedDate));
        // Runs after the selection and label are updated, passing the new selectedDate together
        // with whatever selectedModel the fragment already holds.
        fragment.getMPresenter().showDateData(fragment.selectedDate, fragment.selectedModel);
    }
}
