// Stand-in for the HighLight library's light shape base (zhy.com.highlight, not served here).
package zhy.com.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** How a lit rectangle is cut out of the mask: grown by dx/dy, edges blurred by blurRadius. */
public abstract class BaseLightShape {
    protected final float dx;
    protected final float dy;
    protected final float blurRadius;

    public BaseLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    /** Clears the shape around rectF on the mask canvas. */
    public void shape(Canvas canvas, Paint paint, RectF rectF) {
        RectF grown = new RectF(rectF);
        grown.inset(-dx, -dy);
        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        drawShape(canvas, paint, grown);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint, RectF rectF);
}
