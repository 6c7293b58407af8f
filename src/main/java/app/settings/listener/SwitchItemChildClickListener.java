/*
 * Shared singleton for item-child clicks in a quick-adapter list. It finds the sb_item
 * SwitchButton inside the clicked child view and logs whether it is checked, without changing any
 * state.
 */
package app.settings.listener;

import android.view.View;

import com.benda.fitpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.suke.widget.SwitchButton;
import app.util.AppLogger;

public final class SwitchItemChildClickListener implements OnItemChildClickListener {
    public static final SwitchItemChildClickListener INSTANCE = new SwitchItemChildClickListener();

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The lookup runs inside the clicked child view, so that view must contain an sb_item that
        // is a SwitchButton; otherwise the cast or the isChecked call fails.
        SwitchButton switchButton = (SwitchButton) view.findViewById(R.id.sb_item);
        AppLogger appLogger = AppLogger.logger;
        appLogger.log(" switchButton.isChecked  " + switchButton.isChecked());
    }
}
