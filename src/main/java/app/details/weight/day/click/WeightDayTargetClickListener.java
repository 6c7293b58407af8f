package app.details.weight.day.click;

import android.view.View;

import com.dradanor.orunningplus.function.details.weightDetails.day.WeightDetailDayFragment;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import app.util.PreferenceStore;
import app.util.format.NumberFormatUtil;

import app.util.AndroidUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm button of the weight target popup: shows the chosen value, stores it as the target, then
 * closes the popup.
 */
public final class WeightDayTargetClickListener implements View.OnClickListener {

    public final WeightDetailDayFragment fragment;

    @Override
    public final void onClick(View it) {
        WeightDetailDayFragment this_ = fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        ((ThemeTextView) this_._$_findCachedViewById(ViewIds.tv_weight_max)).setText(AndroidUtils.newBuilderString("").append(this_.weightValue).toString());
        int weightTarget = this_.weightValue;
        this_.weightBean.getWeightValue();
        int unit = this_.unitType;
        // Any unit other than 0 converts the target before it is stored
        if (unit != 0) {
            float converted;
            // Stones to kilograms: 14 lb of 0.45359237 kg each, so 11 st gives 69.9 kg.
            if (unit == 2) {
                converted = NumberFormatUtil.formatFloat(((float) weightTarget) * 6.3502932f, "0.0");
            } else {
                converted = NumberFormatUtil.formatFloat(((float) weightTarget) * 0.45359236f, "0.0");
            }
            // The value is rounded to the nearest whole number before it is stored.
            weightTarget = Math.round(converted);
        }
        PreferenceStore.instance.putValue("weight_target", weightTarget);
        this_.popupWindow.dismiss();
    }

    public WeightDayTargetClickListener(WeightDetailDayFragment fragment) {
        this.fragment = fragment;
    }
}
