package com.dradanor.orunningplus.function.dialNewDesign

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/** The user's own text on a designed dial, in one colour and size. */
class DialTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val textView = TextView(context)

    /** Runs when the text is touched on the dial (TextViewClickHandler). */
    var onTextClick: ((DialTextView) -> Unit)? = null

    /** Runs when the text's size changes (ChildViewSizeUpdater). */
    var onSizeChange: (() -> Unit)? = null

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textView.text = "Text"
        textView.textSize = 16f
        textView.setTextColor(Color.WHITE)
        setOnClickListener { onTextClick?.invoke(this) }
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setFontColor(color: Int) {
        textView.setTextColor(color)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChange?.invoke()
    }
}
