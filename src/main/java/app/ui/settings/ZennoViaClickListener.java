/*
 * Click listener that picks its target screen from a stored first-use flag, reading that flag on
 * each click.
 */
package app.ui.settings;

import android.view.View;

import com.dradanor.orunningplus.function.settings.SystemSetActivity;
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingActivity;
import com.dradanor.orunningplus.function.zennoVia.firstEntry.InitUserZennoViaActivity;

import app.util.PreferenceStore;

public final class ZennoViaClickListener implements View.OnClickListener {
    public final SystemSetActivity activity;

    public ZennoViaClickListener(SystemSetActivity systemSetActivity) {
        this.activity = systemSetActivity;
    }

    @Override
    public final void onClick(View view) {
        // When "first_womens_health" is unset or false, the default false sends the user to
        // InitUserZennoViaActivity; once it is true, clicks go straight to
        // PhysiologyGoalsSettingActivity. This class only reads the flag.
        if (PreferenceStore.INSTANCE.getBoolean("first_womens_health", false)) {
            activity.startTo(PhysiologyGoalsSettingActivity.class);
        } else {
            activity.startTo(InitUserZennoViaActivity.class);
        }
    }
}
