package app.view.loading

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small modal "loading" box: a progress bar and a line of text. show(activity, text) puts up
 * a spinning one; updateProgress shows a percentage (putting the box up if needed); dismiss
 * takes it down. The Builder sets the progress colour.
 */
class LoadingDialog() {

    class Builder(val context: Context) {
        var progressColor: Int = Color.parseColor("#1E88E5")
    }

    private var context: Context? = null
    private var builder: Builder? = null
    private var dialog: Dialog? = null
    private var bar: ProgressBar? = null
    private var text: TextView? = null
    private var horizontal = false

    constructor(context: Context, builder: Builder) : this() {
        this.context = context
        this.builder = builder
    }

    private fun create(ctx: Context, withProgress: Boolean) {
        dialog?.dismiss()
        horizontal = withProgress
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            setBackgroundColor(Color.WHITE)
        }
        val progress = if (withProgress) {
            ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        } else {
            ProgressBar(ctx)
        }
        builder?.let { progress.progressTintList = ColorStateList.valueOf(it.progressColor) }
        val label = TextView(ctx).apply { gravity = Gravity.CENTER; setPadding(0, 24, 0, 0) }
        root.addView(progress, LinearLayout.LayoutParams(if (withProgress) 480 else LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(label)
        bar = progress
        text = label
        dialog = Dialog(ctx).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(root)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /** Puts up the spinning box over [activity] with [message]. */
    fun show(activity: Activity, message: String) {
        create(activity, false)
        text?.text = message
        dialog?.show()
    }

    /** Shows [progress] percent with [message]; [indeterminate] makes the bar spin instead. */
    fun updateProgress(progress: Int, message: String, indeterminate: Boolean) {
        val ctx = context ?: dialog?.context ?: return
        if (dialog == null || !horizontal) create(ctx, true)
        bar?.isIndeterminate = indeterminate
        bar?.progress = progress
        text?.text = message
        if (dialog?.isShowing != true) dialog?.show()
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
    }
}
