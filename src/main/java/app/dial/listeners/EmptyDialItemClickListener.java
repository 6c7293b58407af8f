package app.dial.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradanor.orunningplus.function.dialSelect.DialCustomActivity;

/**
 * Item-level taps do nothing; child views are handled elsewhere. One shared instance suffices
 * since it holds no state.
 */
public final class EmptyDialItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public static final EmptyDialItemClickListener INSTANCE = new EmptyDialItemClickListener();

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    }
}
