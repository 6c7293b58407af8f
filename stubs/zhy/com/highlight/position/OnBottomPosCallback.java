// Stand-in for the HighLight library's below-the-target tip placement (zhy.com.highlight, not
// served here).
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** The tip goes below the lit rectangle, offset pixels down, aligned to its right edge. */
public class OnBottomPosCallback extends OnBaseCallback {
    public OnBottomPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.rightMargin = rightMargin;
        marginInfo.topMargin = rectF.bottom + offset;
    }
}
