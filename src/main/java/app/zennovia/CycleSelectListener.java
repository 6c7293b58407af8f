/*
 * Applies a cycle length picked in the picker. It parses the chosen option, shows it in the cycle
 * text view and stores it on the activity's menstruation bean. It then persists the bean and posts
 * a change event on the default EventBus.
 */
package app.zennovia;

import android.view.View;

import app.core.ViewIds;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;

import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingRemindActivity;
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class CycleSelectListener implements OnOptionsSelectListener {

    public final PhysiologyGoalsSettingRemindActivity activity;
    public final List cycles;
    /**
     * Snapshot of the activity's selectedCycleIndex, taken when the picker was opened.
     */
    public final int selectedIndex;


    public CycleSelectListener(int selectedIndex, PhysiologyGoalsSettingRemindActivity activity, List cycles) {
        this.selectedIndex = selectedIndex;
        this.activity = activity;
        this.cycles = cycles;
    }


    @Override
    public final void onOptionsSelect(int option_1, int option_2, int option_3, View view) {

        // Ignores the pick if the activity's index has moved since then, so a stale picker changes
        // nothing.
        if (selectedIndex == activity.selectedCycleIndex) {
            Intrinsics.checkNotNull(cycles);
            // Options are strings of day counts; for example, "28" parses to 28. A non-numeric
            // entry throws NumberFormatException.
            activity.cycleDays = Integer.parseInt((String) cycles.get(option_1));

            ThemeTextView cycleView = (ThemeTextView) activity._$_findCachedViewById(ViewIds.tv_time_cycle);
            AppUtils.setBuilderString(new StringBuilder().append(activity.cycleDays), activity.cycleText, cycleView);

            activity.menstruationBean.setPeriodMenstruation(activity.cycleDays);

            UserDataStore.getInstance().saveMenstruation(activity.menstruationBean);


            // The flag defaults to true when it was never stored, so the first-setup prompt keeps
            // showing until false is written.
            boolean firstSetting = PreferenceStore.instance.getBoolean("first_womens_health_setting", true);
            if (firstSetting) {
                activity.showFirstSetup();

            }

            AppUtils.postMessage("event_change_menstrual_cycle", EventBus.getDefault());
        }

    }


}
