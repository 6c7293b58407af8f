/*
 * Opens a wheel picker for the cycle length when clicked. It reads the stored cycle length and
 * uses it to preselect a row. The picker's confirm action goes to a CycleSelectListener, which
 * writes the chosen length back through the activity.
 */
package app.zennovia;

import android.view.View;
import android.view.ViewGroup;

import app.device.sync.UserDataStore;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingRemindActivity;
import com.dradanor.orunningplus.view.PickerView.builder.OptionsPickerBuilder;

import app.util.AppUtils;

import kotlin.jvm.internal.Ref;

public final class CycleOptionsClickListener implements View.OnClickListener {

    /**
     * Mutable int box supplied by the caller. Each click overwrites it with the stored cycle
     * length before the picker is built.
     */
    public final Ref.IntRef monthSelectPosition;
    public final PhysiologyGoalsSettingRemindActivity activity;


    public CycleOptionsClickListener(Ref.IntRef monthSelectPosition, PhysiologyGoalsSettingRemindActivity activity) {
        this.monthSelectPosition = monthSelectPosition;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {

        monthSelectPosition.element = UserDataStore.getInstance().getMenstruationBean().getPeriodMenstruation();
        final String title = activity.getString(R.string.menstruation_setting_cycle);
        // The listener captures the activity's current selectedCycleIndex. It acts only if that
        // index still matches when the user confirms.
        CycleSelectListener cycleSelectListener = new CycleSelectListener(activity.selectedCycleIndex, activity, activity.cycleOptions);

        // The preselected row is the stored length minus 21, which lines row 0 up with a 21-day
        // cycle. For example, a stored 28 selects row 7. The trailing arguments pass the cycle
        // options as the only wheel, with the activity's unit labels.
        AppUtils.showOptionsPicker(new OptionsPickerBuilder(activity, cycleSelectListener).setTitleColor(activity.titleColor)
                        .setSubmitColor(activity.getIconColor())
                        .setCancelColor(activity.getIconColor())
                        .setTitleText(title)
                        .setSubmitText(activity.getString(R.string.ok))
                        .setCancelText(activity.getString(R.string.button_cancel))
                        .setSelectOptions(monthSelectPosition.element - 21)
                        .setLabels(null, null, null)
                        .isCenterLabel(true)
                        .setTextColorCenter(activity.getIconColor())
                        .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                        .setTitleBgColor(activity.titleBgColor)
                , activity.titleBgColor, activity.cycleOptions, null, activity.unitLabels);
    }
}
