/*
 * Forwards a click on one diagnostics settings row to the adapter's permission listener, passing
 * the row's item string. The listener is read at click time, so one attached after this object was
 * built still receives the click.
 */
package app.diagnostics.permission;

import android.view.View;

import com.dradanor.orunningplus.function.diagnosticsSetting.DiagnosticsSettingAdapter;

public final class DiagnosticsItemClickListener implements View.OnClickListener {
    public final DiagnosticsSettingAdapter adapter;
    public final String item;

    public DiagnosticsItemClickListener(DiagnosticsSettingAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        DiagnosticsSettingAdapter.PermissionClickListener permissionClickListener = adapter.listener;
        // With no listener attached, the click is silently dropped.
        if (permissionClickListener != null) {
            permissionClickListener.onPermissionClick(item);
        }
    }
}
