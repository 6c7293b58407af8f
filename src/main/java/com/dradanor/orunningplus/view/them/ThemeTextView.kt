package com.dradanor.orunningplus.view.them

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.device.sync.HealthDataStore
import app.util.PreferenceStore

/**
 * A text in the body of a screen: it starts in the chosen theme's text colour (unless the layout
 * gives one), and the screens may colour it again from the theme.
 */
open class ThemeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        val color = HealthDataStore.loadDataColor(PreferenceStore.getInt("THEME", 2)).globalTextColor
        if (attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null && !color.isNullOrEmpty()) {
            setTextColor(Color.parseColor(color))
        }
    }

    /** Shows [text] (the screens' name for setting a themed text). */
    fun setThemeText(text: CharSequence?) {
        this.text = text
    }
}
