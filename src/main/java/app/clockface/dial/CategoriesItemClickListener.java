/*
 * Forwards a tap on a category row to the adapter's category callback, passing the category string
 * fixed at construction and the tapped position, after logging both.
 */
package app.clockface.dial;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.function.main.clockface.CategoriesAdapter;

import app.util.AppLogger;
import kotlin.jvm.functions.Function2;

public final class CategoriesItemClickListener implements OnItemClickListener {
    public final String item;
    public final CategoriesAdapter categoriesAdapter;

    public CategoriesItemClickListener(String item, CategoriesAdapter categoriesAdapter) {
        this.item = item;
        this.categoriesAdapter = categoriesAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLogger.INSTANCE.log("表盘类型：" + item + " 点击位置：" + position);
        // The callback is read from the adapter on every tap, so one assigned after this listener
        // was built is still used; while it is null the tap is only logged.
        Function2 callback = categoriesAdapter.categoryCallback;
        if (callback != null) callback.invoke(item, position);

    }
}
