/*
 * Builds and shows the calibration grade dialog on click. It inflates the layout and wires three
 * controls to one dialog and the activity: the grade radio group to
 * CalibrationGradeCheckedListener, the negative button to a dismiss-only listener, and the
 * positive button to CalibrationConfirmListener. If the activity's theme has a global text color,
 * it recolors the backgrounds with the navigation background color and the texts with the global
 * text color before showing the dialog.
 */
package app.calibration;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.bean.DataColorBean;
import com.dradanor.orunningplus.function.ecg.CalibrationActivity;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import app.util.AppUtils;

public final class CalibrationGradeDialogListener implements View.OnClickListener {
    public final CalibrationActivity activity;

    @Override
    public final void onClick(View view) {
        // A new dialog is built on each click, so each opening gets fresh listeners that hold this
        // dialog instance.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent; the view becomes the dialog's content through setView below.
        View dialogView = inflater.inflate(R.layout.dialog_caliration_grade, null);
        ((RadioGroup) dialogView.findViewById(R.id.rg_grade)).setOnCheckedChangeListener(new CalibrationGradeCheckedListener(activity));
        dialogView.findViewById(R.id.negtive).setOnClickListener(new CalibrationNegativeListener(dialog));
        // The confirm listener reads the pair that the checked listener last set on the activity,
        // so choosing grade 4 and then pressing positive saves 130/90.
        dialogView.findViewById(R.id.positive).setOnClickListener(new CalibrationConfirmListener(dialog, activity));
        DataColorBean themeColor = activity.getThemeColor();
        // Apply theme colors only when the theme defines a text color
        if ((themeColor != null ? themeColor.getGlobalTextColor() : null) != null) {
            RelativeLayout layout = (RelativeLayout) dialogView.findViewById(ViewIds.rl_caliration);
            AppUtils.Companion utils = AppUtils.Companion;
            DataColorBean themeColor1 = activity.getThemeColor();
            layout.setBackgroundColor(utils.parseColor(themeColor1 != null ? themeColor1.getNavBackColor() : null));
            LinearLayout gradeLayout = (LinearLayout) dialogView.findViewById(ViewIds.ll_calibration_grade_bgk);
            DataColorBean themeColor2 = activity.getThemeColor();
            gradeLayout.setBackgroundColor(utils.parseColor(themeColor2 != null ? themeColor2.getNavBackColor() : null));
            TextView gradeTitle = (ThemeTextView) dialogView.findViewById(ViewIds.tv_caliration_grade);
            DataColorBean themeColor3 = activity.getThemeColor();
            gradeTitle.setTextColor(utils.parseColor(themeColor3 != null ? themeColor3.getGlobalTextColor() : null));
            RadioButton grade1 = (RadioButton) dialogView.findViewById(ViewIds.rbtn_grade1);
            DataColorBean themeColor4 = activity.getThemeColor();
            grade1.setTextColor(utils.parseColor(themeColor4 != null ? themeColor4.getGlobalTextColor() : null));
            RadioButton grade2 = (RadioButton) dialogView.findViewById(ViewIds.rbtn_grade2);
            DataColorBean themeColor5 = activity.getThemeColor();
            grade2.setTextColor(utils.parseColor(themeColor5 != null ? themeColor5.getGlobalTextColor() : null));
            RadioButton grade3 = (RadioButton) dialogView.findViewById(ViewIds.rbtn_grade3);
            DataColorBean themeColor6 = activity.getThemeColor();
            grade3.setTextColor(utils.parseColor(themeColor6 != null ? themeColor6.getGlobalTextColor() : null));
            RadioButton grade4 = (RadioButton) dialogView.findViewById(ViewIds.rbtn_grade4);
            DataColorBean themeColor7 = activity.getThemeColor();
            grade4.setTextColor(utils.parseColor(themeColor7 != null ? themeColor7.getGlobalTextColor() : null));
            RadioButton grade5 = (RadioButton) dialogView.findViewById(ViewIds.rbtn_grade5);
            DataColorBean themeColor8 = activity.getThemeColor();
            grade5.setTextColor(utils.parseColor(themeColor8 != null ? themeColor8.getGlobalTextColor() : null));
            // The negative view gets both a text color and a background color, looked up by the
            // same id twice.
            int negtive = ViewIds.negtive;
            TextView negativeText = (ThemeTextView) dialogView.findViewById(negtive);
            DataColorBean themeColor9 = activity.getThemeColor();
            negativeText.setTextColor(utils.parseColor(themeColor9 != null ? themeColor9.getGlobalTextColor() : null));
            TextView negativeBackground = (ThemeTextView) dialogView.findViewById(negtive);
            DataColorBean themeColor10 = activity.getThemeColor();
            negativeBackground.setBackgroundColor(utils.parseColor(themeColor10 != null ? themeColor10.getNavBackColor() : null));
            // The positive view gets only a background color here, while the negative view is also
            // given a text color.
            TextView positiveText = (ThemeTextView) dialogView.findViewById(ViewIds.positive);
            DataColorBean themeColor11 = activity.getThemeColor();
            positiveText.setBackgroundColor(utils.parseColor(themeColor11 != null ? themeColor11.getNavBackColor() : null));
        }
        // setView comes before show so that the dialog displays the inflated content with the
        // listeners already attached.
        dialog.setView(dialogView);
        dialog.show();
    }

    public CalibrationGradeDialogListener(CalibrationActivity calibrationActivity) {
        this.activity = calibrationActivity;
    }
}
