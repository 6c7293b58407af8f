/*
 * Builds the weight target picker for the day fragment and shows it as a bottom popup. It inflates
 * a SeekBar dialog, recolors it from the fragment's theme, sets the SeekBar range by the
 * fragment's unitType, and seeds the SeekBar from a stored target. The positive button goes to
 * WeightDayTargetClickListener, the negative one to WeightDayCloseClickListener, and the SeekBar
 * reports to WeightDaySeekBarChangeListener together with the state label.
 */
package app.details.weight.day.click;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.DataColorBean;
import com.dradanor.orunningplus.function.details.weightDetails.day.WeightDetailDayFragment;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import app.util.AppUtils;
import app.util.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class WeightDayEditClickListener implements View.OnClickListener {
    public final WeightDetailDayFragment fragment;

    @Override
    public final void onClick(View it) {
        WeightDetailDayFragment this_ = fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // The layout is inflated with a null parent, so the root's layout params are dropped; the
        // popup's width and height set below take their place.
        View popupView = LayoutInflater.from(this_.getMActivity()).inflate(R.layout.dialog_weight_seekbar, null);
        View seekBarView = popupView.findViewById(R.id.seekbar);
        Intrinsics.checkNotNullExpressionValue(seekBarView, "popupView.findViewById(R.id.seekbar)");
        SeekBar seekBar = (SeekBar) seekBarView;
        View stateView = popupView.findViewById(R.id.tvstate);
        Intrinsics.checkNotNullExpressionValue(stateView, "popupView.findViewById(R.id.tvstate)");
        TextView tvstate = (TextView) stateView;
        View negativeView = popupView.findViewById(R.id.negtive);
        Intrinsics.checkNotNullExpressionValue(negativeView, "popupView.findViewById(R.id.negtive)");
        TextView negtive = (TextView) negativeView;
        View dialogTextView = popupView.findViewById(R.id.tv_dialog);
        Intrinsics.checkNotNullExpressionValue(dialogTextView, "popupView.findViewById(R.id.tv_dialog)");
        TextView tvDialog = (TextView) dialogTextView;
        DataColorBean themeColor = this_.getThemeColor();
        // Theme colors are applied only when a theme exists and has a nav image color; otherwise
        // every view keeps its layout colors.
        if ((themeColor == null ? null : themeColor.getNavImageColor()) != null) {
            AppUtils.Companion appUtils = AppUtils.Companion;
            // When the app's package name matches this one fixed value, the nav image color
            // becomes the background and the nav text color is used for text. Any other package
            // uses the nav back color and the global text color.
            if (Intrinsics.areEqual(appUtils.getPackageName(OSportApplication.Companion.getAppContext()), "com.dradanor.avonsmart")) {
                LinearLayout dialogLayout = (LinearLayout) popupView.findViewById(ViewIds.ll_dialog);
                DataColorBean backColor = this_.getThemeColor();
                dialogLayout.setBackgroundColor(appUtils.parseColor(backColor == null ? null : backColor.getNavImageColor()));
                DataColorBean stateColor = this_.getThemeColor();
                tvstate.setTextColor(appUtils.parseColor(stateColor == null ? null : stateColor.getNavTextColor()));
                DataColorBean negativeColor = this_.getThemeColor();
                negtive.setTextColor(appUtils.parseColor(negativeColor == null ? null : negativeColor.getNavTextColor()));
                DataColorBean dialogColor = this_.getThemeColor();
                tvDialog.setTextColor(appUtils.parseColor(dialogColor == null ? null : dialogColor.getNavTextColor()));
            } else {
                LinearLayout dialogLayout = (LinearLayout) popupView.findViewById(ViewIds.ll_dialog);
                DataColorBean backColor = this_.getThemeColor();
                dialogLayout.setBackgroundColor(appUtils.parseColor(backColor == null ? null : backColor.getNavBackColor()));
                DataColorBean stateColor = this_.getThemeColor();
                tvstate.setTextColor(appUtils.parseColor(stateColor == null ? null : stateColor.getGlobalTextColor()));
                DataColorBean negativeColor = this_.getThemeColor();
                negtive.setTextColor(appUtils.parseColor(negativeColor == null ? null : negativeColor.getGlobalTextColor()));
                DataColorBean dialogColor = this_.getThemeColor();
                tvDialog.setTextColor(appUtils.parseColor(dialogColor == null ? null : dialogColor.getGlobalTextColor()));
            }
        }
        ((ThemeTextView) popupView.findViewById(R.id.positive)).setOnClickListener(new WeightDayTargetClickListener(this_));
        negtive.setOnClickListener(new WeightDayCloseClickListener(this_));
        int unit = this_.unitType;
        // Ranges per unit: 0 gives 10 to 250, 2 gives 1 to 39, and any other value gives 22 to
        // 551. The last is the first range at about 2.2046 per kg (250 × 2.2046 ≈ 551). The middle
        // one is at 6.35 kg per step (250 / 6.35 ≈ 39).
        if (unit == 0) {
            seekBar.setMax(250);
            seekBar.setMin(10);
            seekBar.setProgress(10);
        } else if (unit == 2) {
            seekBar.setMax(39);
            seekBar.setMin(1);
            seekBar.setProgress(1);
        } else {
            seekBar.setMax(551);
            seekBar.setMin(22);
            seekBar.setProgress(22);
        }
        PreferenceStore preferences = PreferenceStore.instance;
        // A stored target above 0 (kept in kg; the fragment's weightValue is it in the shown unit)
        // replaces the starting progress, and the SeekBar clamps it into the range above.
        if (preferences.getInt("weight_target", 0) > 0) {
            seekBar.setProgress(this_.weightValue);
            // With no stored target, the label keeps its layout text.
            tvstate.setText("" + this_.weightValue);
        }
        // The listener is registered after the starting progress is set, so the seeding above does
        // not fire it.
        seekBar.setOnSeekBarChangeListener(new WeightDaySeekBarChangeListener(tvstate, this_));
        // The fragment holds a single popupWindow that is reused across clicks; its content is
        // replaced on every click.
        this_.popupWindow.setContentView(popupView);
        // 16 is SOFT_INPUT_ADJUST_RESIZE. The -1 and -2 below are a MATCH_PARENT width and a
        // WRAP_CONTENT height.
        this_.popupWindow.setSoftInputMode(16);
        this_.popupWindow.setWidth(-1);
        this_.popupWindow.setHeight(-2);
        // With outside touch and focus on, a tap outside the popup or the back key can dismiss it,
        // which also fires the dismiss listener.
        this_.popupWindow.setOutsideTouchable(true);
        this_.popupWindow.setFocusable(true);
        // With clipping off, the popup window may extend past the screen edges.
        this_.popupWindow.setClippingEnabled(false);
        // Slide the popup up from the bottom edge
        TranslateAnimation translateAnimation = new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 1.0f, 2, 0.0f);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(200L);
        // This check keeps a second click from showing an already open popup again.
        if (!this_.popupWindow.isShowing()) {
            // Gravity 80 is BOTTOM with zero offsets. The page's view supplies the window token
            // (the popup's own views have none before it shows).
            this_.popupWindow.showAtLocation(this_.requireView(), 80, 0, 0);
            popupView.startAnimation(translateAnimation);
        }
        // The dismiss listener is set after the popup is shown.
        this_.popupWindow.setOnDismissListener(new WeightDayPopupDismissListener(this_));
    }

    public WeightDayEditClickListener(WeightDetailDayFragment fragment) {
        this.fragment = fragment;
    }
}
