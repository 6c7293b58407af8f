/*
 * Shows a tip dialog about notification changes. NotifiToggleTask runs it on the UI thread when
 * the Twitter package's setting is toggled. Nothing is shown once the preference
 * "NOTIFICATION_CHANGE_X" is true. The dialog has a title, a message, a single OK button and a
 * do-not-remind checkbox, and it takes the theme's navigation text color when one is set.
 */
package h.y.b.v.notification;

import android.graphics.Color;
import android.text.TextUtils;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.bean.DataColorBean;
import com.dradanor.orunningplus.function.notification.NotifiManagerActivity;
import com.dradanor.orunningplus.view.CommonDialog;

import app.util.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NotifiSwitchTipTask implements Runnable {
    public final NotifiManagerActivity activity;

    public NotifiSwitchTipTask(NotifiManagerActivity notifiManagerActivity) {
        this.activity = notifiManagerActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The tip is shown until the user chooses not to be reminded again
        if (!PreferenceStore.instance.getBoolean("NOTIFICATION_CHANGE_X", false)) {
            // The texts come from the application context's resources, not the activity, and each
            // setter returns the dialog so the calls can be chained.
            CommonDialog commonDialog = new CommonDialog(activity, false, true);
            OSportApplication.Companion companion = OSportApplication.Companion;
            String title = companion.getContext().getResources().getString(R.string.reminder);
            Intrinsics.checkNotNullExpressionValue(title, "getContext().resources.getString(id)");
            CommonDialog titledDialog = commonDialog.setTitle(title);
            String message = companion.getContext().getResources().getString(R.string.notification_x_tip);
            Intrinsics.checkNotNullExpressionValue(message, "getContext().resources.getString(id)");
            CommonDialog singleDialog = titledDialog.setMessage(message).setSingle(true);
            String positiveText = companion.getContext().getResources().getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(positiveText, "getContext().resources.getString(id)");
            CommonDialog dialog = singleDialog.setPositiveText(positiveText);
            String checkBoxText = companion.getContext().getResources().getString(R.string.do_not_remind);
            Intrinsics.checkNotNullExpressionValue(checkBoxText, "getContext().resources.getString(id)");
            dialog.setCheckBoxText(checkBoxText);
            // The screen's dialog colors are applied before the theme color below, which is set
            // only when the theme defines a navigation text color.
            activity.setDiologColor(dialog);
            DataColorBean themeColor = activity.getThemeColor();
            String checkBoxColor = null;
            if ((themeColor != null ? themeColor.getNavTextColor() : null) != null) {
                DataColorBean positiveTheme = activity.getThemeColor();
                String navTextColor;
                if (positiveTheme != null) {
                    navTextColor = positiveTheme.getNavTextColor();
                } else {
                    navTextColor = null;
                }
                boolean isBlank = Intrinsics.areEqual(navTextColor, "");
                int defaultColor = R.color.white;
                // An empty color string falls back to the R.color.white resource. Any other value
                // goes through Color.parseColor, which throws IllegalArgumentException for text it
                // cannot parse.
                dialog.setPositiveTextColor(isBlank && TextUtils.isEmpty(navTextColor) ? R.color.white
                        : Color.parseColor(navTextColor));
                DataColorBean checkBoxTheme = activity.getThemeColor();
                if (checkBoxTheme != null) {
                    checkBoxColor = checkBoxTheme.getNavTextColor();
                }
                // The checkbox color follows the same rule: an empty string gives R.color.white,
                // and any other string is parsed.
                dialog.setCheckBoxTextColor(!Intrinsics.areEqual(checkBoxColor, "") || !TextUtils.isEmpty(checkBoxColor)
                        ? Color.parseColor(checkBoxColor) : defaultColor);
            }
            // One mutable boolean holder goes to both the checkbox listener and the bottom button
            // listener, so the two callbacks share state for the same dialog.
            Ref.BooleanRef checkedRef = new Ref.BooleanRef();
            dialog.setOnonCheckBoxListener(new TipCheckBoxListener(checkedRef));
            dialog.setOnClickBottomListener(new TipBottomClickListener(dialog, checkedRef));
            dialog.show();
        }
    }
}
