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
        int i = WeightDetailDayFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        ((ThemeTextView) this_._$_findCachedViewById(ViewIds.tv_weight_max)).setText(AndroidUtils.newBuilderString("").append(this_.weightValue).toString());
        int weightTarget = this_.weightValue;
        this_.weightBean.getWeightValue();
        int unit = this_.unitType;
        // Any unit other than 0 converts the target before it is stored
        if (unit != 0) {
            float converted;
            // Example: 70 gives 154.32 lb with a remainder of 0.32 mod 14. That gives 11 + 0.032,
            // formatted as 11.0.
            if (unit == 2) {
                float lb = ((float) weightTarget) * 2.2046225f;
                float lbUnit = lb % ((float) 14);
                // Remainders above 9 are divided by 100 and kept to two decimals. Smaller
                // remainders are divided by 10.
                if (Float.parseFloat(String.valueOf(lbUnit)) > 9.0f || Float.parseFloat(String.valueOf(lbUnit)) < -9.0f) {
                    float tempLb = ((lb - lbUnit) / 14) + (lbUnit / 100);
                    if (lbUnit < 11.0f) {
                        converted = NumberFormatUtil.formatFloat(tempLb, "0.00");
                    } else {
                        converted = NumberFormatUtil.formatFloat(tempLb, "0.00");
                    }
                } else {
                    converted = NumberFormatUtil.formatFloat(((lb - lbUnit) / 14) + (lbUnit / 10), "0.0");
                }
            } else {
                converted = NumberFormatUtil.formatFloat(((float) weightTarget) * 0.45359236f, "0.0");
            }
            // The cast drops every decimal, so only the whole part is stored.
            weightTarget = (int) converted;
        }
        PreferenceStore.instance.putValue("weight_target", weightTarget);
        this_.popupWindow.dismiss();
    }

    public WeightDayTargetClickListener(WeightDetailDayFragment fragment) {
        this.fragment = fragment;
    }
}
