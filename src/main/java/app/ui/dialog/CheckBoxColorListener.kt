/*
 * Keeps a shared boolean in step with the dialog's checkbox. It colors the positive button with
 * white_date_text_color when checked and gray_date_text_color when unchecked.
 */
package app.ui.dialog

import androidx.core.content.ContextCompat
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.view.CommonDialog
import kotlin.jvm.internal.Ref

class CheckBoxColorListener(
    private val checkBoxRef: Ref.BooleanRef,
    private val dialog: CommonDialog
) : CommonDialog.OnCheckBoxListener {

    override fun onCheckBoxEnable(enable: Boolean) {
        AppLogger.info("onCheckBoxEnable $enable")
        // The BooleanRef belongs to whoever created it. Writing element here lets another listener
        // read the current checkbox state, such as PrivacyPolicyDialogListener, which reads one on
        // OK.
        checkBoxRef.element = enable
        if (enable) {
            dialog.setPositiveTextColor(
                ContextCompat.getColor(
                    OSportApplication.getContext(),
                    R.color.white_date_text_color
                )
            )
        } else {
            dialog.setPositiveTextColor(
                ContextCompat.getColor(
                    OSportApplication.getContext(),
                    R.color.gray_date_text_color
                )
            )
        }
    }
}
