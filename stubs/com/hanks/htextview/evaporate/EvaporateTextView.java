// Stand-in for HTextView's EvaporateTextView (com.hanks:htextview-evaporate is not served here): a
// TextView whose animateText shows the new text (the evaporating animation is left out).
package com.hanks.htextview.evaporate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EvaporateTextView extends AppCompatTextView {

    public EvaporateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        post(() -> setText(text));
    }
}
