/*
 * On click, builds and shows a calibration dialog from an inflated layout that holds two EditText
 * inputs. The negative button gets a CalibrationNegativeListener holding the dialog. The positive
 * button gets a BloodPressureInputListener holding the dialog, both inputs and the activity. When
 * the activity's theme has a globalTextColor, the layout's views are recolored from that theme
 * before display. The dialog is then shown, its window is given the layout, placement and
 * soft-input settings, and the keyboard is toggled.
 */
package app.calibration

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.core.ViewIds
import app.util.AppUtils
import com.benda.fitpro.R
import com.dradanor.orunningplus.function.ecg.CalibrationActivity
import com.dradanor.orunningplus.view.them.ThemeTextView

class CalibrationDialogClickListener(val activity: CalibrationActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The dialog is created before any button is wired, so both listeners can hold this same
        // instance.
        val dialog = AlertDialog.Builder(activity).create()
        val inflater = LayoutInflater.from(activity)
        val contentView = inflater.inflate(R.layout.dialog_caliration_accurate, null)
        val editText = contentView.findViewById<EditText>(R.id.et_jiaozhundiaolog_sbp)
        val editText2 = contentView.findViewById<EditText>(R.id.et_jiaozhundiaolog_dbp)
        // Each !! here and below throws if the layout lacks that view or the dialog has no window.
        contentView.findViewById<View>(R.id.negtive)!!.setOnClickListener(CalibrationNegativeListener(dialog))
        contentView.findViewById<View>(R.id.positive)!!.setOnClickListener(
            BloodPressureInputListener(dialog, editText, editText2, activity)
        )
        // This one null check gates all recoloring; navBackColor and grayTextColor are read
        // without a check of their own.
        if (activity.themeColor?.globalTextColor != null) {
            contentView.findViewById<LinearLayout>(ViewIds.ll_dialog)!!.setBackgroundColor(AppUtils.Companion.parseColor(activity.themeColor?.navBackColor))
            contentView.findViewById<ThemeTextView>(ViewIds.tv_dialog)!!.setTextColor(AppUtils.Companion.parseColor(activity.themeColor?.globalTextColor))
            contentView.findViewById<ThemeTextView>(ViewIds.tv_dialog_systolic)!!.setTextColor(AppUtils.Companion.parseColor(activity.themeColor?.globalTextColor))
            contentView.findViewById<ThemeTextView>(ViewIds.tv_dialog_dlastollc)!!.setTextColor(AppUtils.Companion.parseColor(activity.themeColor?.globalTextColor))
            contentView.findViewById<EditText>(ViewIds.et_jiaozhundiaolog_sbp)!!.setTextColor(AppUtils.Companion.parseColor(activity.themeColor?.grayTextColor))
            contentView.findViewById<EditText>(ViewIds.et_jiaozhundiaolog_sbp)!!.setBackgroundColor(AppUtils.Companion.parseColor(activity.themeColor?.navBackColor))
            contentView.findViewById<EditText>(ViewIds.et_jiaozhundiaolog_dbp)!!.setTextColor(AppUtils.Companion.parseColor(activity.themeColor?.grayTextColor))
            contentView.findViewById<EditText>(ViewIds.et_jiaozhundiaolog_dbp)!!.setBackgroundColor(AppUtils.Companion.parseColor(activity.themeColor?.navBackColor))
            contentView.findViewById<ThemeTextView>(ViewIds.negtive)!!.setTextColor(AppUtils.Companion.parseColor(activity.themeColor?.globalTextColor))
            contentView.findViewById<ThemeTextView>(ViewIds.negtive)!!.setBackgroundColor(AppUtils.Companion.parseColor(activity.themeColor?.navBackColor))
            contentView.findViewById<ThemeTextView>(ViewIds.positive)!!.setBackgroundColor(AppUtils.Companion.parseColor(activity.themeColor?.navBackColor))
        }
        // show() comes before the window calls because AlertDialog installs its default content
        // when first shown. Calling setContentView on the window afterwards puts the inflated
        // layout in its place.
        dialog.show()
        // let the input fields take focus and bring up the keyboard
        dialog.window!!.clearFlags(131080)
        dialog.window!!.setSoftInputMode(4)
        dialog.window!!.setContentView(contentView)
        dialog.window!!.setGravity(17)
        (activity.getSystemService("input_method") as InputMethodManager).toggleSoftInput(0, 2)
    }
}
