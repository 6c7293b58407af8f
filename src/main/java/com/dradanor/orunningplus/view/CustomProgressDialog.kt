/*
 * Shows a modal dialog from a fixed layout and style that the back key and outside touches cannot
 * dismiss, sized to its content and centred in the window.
 */
package com.dradanor.orunningplus.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.benda.fitpro.R

class CustomProgressDialog(context: Context) : Dialog(context, R.style.CustomProgressDialog) {
    init {
        setContentView(R.layout.custom_dialog_layout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The changed attributes only apply once they are assigned back to window.attributes.
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setGravity(Gravity.CENTER)
    }
}
