/*
 * Shows a modal dialog that collects a pairing password from a split digit input and passes it to
 * the Bluetooth manager. Both input callbacks store the latest text in one field, and the confirm
 * button reads that field, so the last typed value is the one sent. Close-button visibility is
 * read only when the views are built, so set it before showing.
 */
package com.dradanor.orunningplus.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.al.open.SplitEditTextView
import com.benda.fitpro.R
import app.device.sync.BleManager
import app.util.AppLogger
import com.al.open.OnInputListener

class PasswordInputDialog(context: Context) : AlertDialog(context) {

    private lateinit var titleTextView: AppCompatTextView
    private lateinit var cancelButton: AppCompatTextView

    private var content = ""
    private var title = ""
    private var confirmText = ""

    private var password = ""

    private lateinit var confirmButton: AppCompatTextView
    /**
     * Read only in onCreate, so changing it after the dialog is first shown does not toggle the
     * cancel button.
     */
    private var isVisibility: Boolean = false

    private var onConfirmListener: (() -> Unit)? = null

    private var onCancelListener: (() -> Unit)? = null

    private lateinit var editText: SplitEditTextView


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.password_input_dialog_layout)

        cancelButton = findViewById(R.id.negtive)
        confirmButton = findViewById(R.id.positive)
        titleTextView = findViewById(R.id.dialog_title_tv)
        editText = findViewById(R.id.splitEdit1)

        cancelButton.visibility = if (isVisibility) View.VISIBLE else View.GONE

        // A zero colour is fully transparent, so only the layout's own drawing shows; the !!
        // throws if the dialog has no window.
        window!!.setBackgroundDrawable(ColorDrawable(0))

        this.setCanceledOnTouchOutside(false)

        // The caller's listener runs first, even for a short password; text under six characters
        // is logged masked but never sent, so "1234" (length 4) stops here.
        confirmButton.setOnClickListener {
            onConfirmListener?.invoke()
            AppLogger.appendStringAndReport("密码：" + masked(password))
            if (password.length >= 6) {
                BleManager.instance.sendPassword(password)
            }
        }
        cancelButton.setOnClickListener {
            onCancelListener?.invoke()
            // Cancelling sends a fixed value rather than the typed text.
            BleManager.instance.sendPassword("000000")
        }

        editText.setOnInputListener(object : OnInputListener {
            // Both callbacks overwrite the same field, and a null input keeps the previous value.
            override fun onInputChanged(inputContent: String?) {
                AppLogger.appendStringAndReport("应用配对密码框变化：" + masked(inputContent))
                if (inputContent != null) {
                    password = inputContent
                }
            }

            override fun onInputFinished(inputContent: String?) {
                AppLogger.appendStringAndReport("应用配对密码：" + masked(inputContent))
                if (inputContent != null) {
                    password = inputContent
                }
            }
        })
    }

    // Keeps the pairing password out of the logs; only its length shows
    private fun masked(value: String?): String = "*".repeat(value?.length ?: 0)

    fun setCloseBtnVisibility(isVisibility: Boolean) {
        this.isVisibility = isVisibility
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setConfirmText(text: String) {
        // Writes straight to the view, so calling this before onCreate throws because the lateinit
        // button is not yet assigned.
        this.confirmButton.text = text
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        this.onConfirmListener = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        this.onCancelListener = listener
    }

}
