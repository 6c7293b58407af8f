package com.dradanor.orunningplus.view.PickerView.view

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.dradanor.orunningplus.view.PickerView.builder.PickerOptions
import com.dradanor.orunningplus.view.WheelView.view.WheelView

/**
 * A picker shown at the bottom of the screen: a bar with Cancel, the title and OK over a row of
 * wheels. OK hands the selection to the listener; Cancel or a tap outside only closes it.
 */
abstract class BasePickerView(protected val options: PickerOptions) {

    protected val dialog = Dialog(options.context)
    protected val wheels = LinearLayout(options.context)

    init {
        val ctx = options.context
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(options.bgColor) }
        val bar = LinearLayout(ctx).apply { setBackgroundColor(options.titleBgColor); gravity = Gravity.CENTER_VERTICAL }
        fun text(s: String, color: Int, weight: Float) = TextView(ctx).apply {
            text = s; setTextColor(color); gravity = Gravity.CENTER; setPadding(24, 24, 24, 24)
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
        }
        val cancel = text(options.cancelText, options.cancelColor, 1f)
        val title = text(options.titleText, options.titleColor, 2f).apply { textSize = options.titleSize.toFloat() }
        val submit = text(options.submitText, options.submitColor, 1f)
        cancel.setOnClickListener { dismiss() }
        submit.setOnClickListener { returnData(); dismiss() }
        bar.addView(cancel); bar.addView(title); bar.addView(submit)
        root.addView(bar)
        root.addView(wheels)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(options.outSideCancelable)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    protected fun newWheel(label: String?): WheelView = WheelView(options.context).apply {
        setCyclic(options.cyclic)
        setLabel(label)
        isCenterLabel(options.centerLabel)
        setTextColorCenter(options.textColorCenter)
        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
    }

    /** Hands the selection to the listener. */
    abstract fun returnData()

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing
}
