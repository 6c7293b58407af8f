package com.dradanor.orunningplus.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import com.benda.fitpro.R

/**
 * The app's message dialog: a title, a message, OK (positive) and cancel (negative) buttons, and
 * optionally a check box and a progress bar. The buttons only tell the listener; the listener
 * dismisses the dialog when it is done.
 *
 * @param showProgress shows the progress bar ([updateProgress])
 * @param showCheckBox shows the check box ([setCheckBoxText], [setOnonCheckBoxListener])
 */
class CommonDialog @JvmOverloads constructor(
    context: Context,
    private val showProgress: Boolean = false,
    private val showCheckBox: Boolean = false
) : Dialog(context) {

    /** Told which button was pressed. */
    interface OnClickBottomListener {
        fun onOkClick()
        fun onCancelClick()
    }

    /** Told when the check box is ticked or cleared. */
    fun interface OnCheckBoxListener {
        fun onCheckBoxEnable(enable: Boolean)
    }

    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var checkBoxText: String? = null
    private var positiveTextColor: Int? = null
    private var checkBoxTextColor: Int? = null
    private var single = false
    private var progress = 0
    private var bottomListener: OnClickBottomListener? = null
    private var checkBoxListener: OnCheckBoxListener? = null

    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var positiveView: TextView? = null
    private var negativeView: TextView? = null
    private var lineView: View? = null
    private var checkBox: CheckBox? = null
    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        titleView = findViewById(R.id.title)
        messageView = findViewById(R.id.message)
        positiveView = findViewById(R.id.positive)
        negativeView = findViewById(R.id.negtive)
        lineView = findViewById(R.id.column_line)
        checkBox = findViewById(R.id.checkbox)
        progressBar = findViewById(R.id.progress_dialog)
        positiveView!!.setOnClickListener { bottomListener?.onOkClick() }
        negativeView!!.setOnClickListener { bottomListener?.onCancelClick() }
        checkBox!!.setOnCheckedChangeListener { _, isChecked -> checkBoxListener?.onCheckBoxEnable(isChecked) }
        refreshView()
    }

    override fun show() {
        super.show()
        refreshView()
    }

    private fun refreshView() {
        val titleView = titleView ?: return
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView!!.text = message
        positiveText?.let { positiveView!!.text = it }
        negativeText?.let { negativeView!!.text = it }
        positiveTextColor?.let { positiveView!!.setTextColor(it) }
        negativeView!!.visibility = if (single) View.GONE else View.VISIBLE
        lineView!!.visibility = if (single) View.GONE else View.VISIBLE
        checkBox!!.visibility = if (showCheckBox) View.VISIBLE else View.GONE
        checkBoxText?.let { checkBox!!.text = it }
        checkBoxTextColor?.let { checkBox!!.setTextColor(it) }
        progressBar!!.visibility = if (showProgress) View.VISIBLE else View.GONE
        progressBar!!.progress = progress
    }

    fun setTitle(title: String): CommonDialog = apply { this.title = title; refreshView() }

    fun setMessage(message: String): CommonDialog = apply { this.message = message; refreshView() }

    fun setPositiveText(text: String): CommonDialog = apply { positiveText = text; refreshView() }

    fun setPositive(text: String): CommonDialog = setPositiveText(text)

    fun setNegtiveText(text: String): CommonDialog = apply { negativeText = text; refreshView() }

    fun setNegtive(text: String): CommonDialog = setNegtiveText(text)

    fun setPositiveTextColor(color: Int): CommonDialog = apply { positiveTextColor = color; refreshView() }

    /** true: only the positive button. */
    fun setSingle(single: Boolean): CommonDialog = apply { this.single = single; refreshView() }

    fun setCheckBoxText(text: String): CommonDialog = apply { checkBoxText = text; refreshView() }

    fun setCheckBoxTextColor(color: Int): CommonDialog = apply { checkBoxTextColor = color; refreshView() }

    fun setOnonCheckBoxListener(listener: OnCheckBoxListener?): CommonDialog = apply { checkBoxListener = listener }

    fun setOnClickBottomListener(listener: OnClickBottomListener?): CommonDialog = apply { bottomListener = listener }

    fun setBottomClickListener(listener: OnClickBottomListener?): CommonDialog = setOnClickBottomListener(listener)

    /** Progress in percent (0..100). */
    fun updateProgress(percent: Int) {
        progress = percent
        refreshView()
    }
}
