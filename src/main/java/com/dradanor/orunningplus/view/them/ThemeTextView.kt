package com.dradanor.orunningplus.view.them

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text in the body of a screen; the screens colour it from the chosen theme. */
open class ThemeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /** Shows [text] (the screens' name for setting a themed text). */
    fun setThemeText(text: CharSequence?) {
        this.text = text
    }
}
