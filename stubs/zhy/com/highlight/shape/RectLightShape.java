// Stand-in for the HighLight library's rectangular light (zhy.com.highlight, not served here).
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A rounded rectangle (corner radii rx, ry) cut out of the mask. */
public class RectLightShape extends BaseLightShape {
    private final float rx;
    private final float ry;

    public RectLightShape(float dx, float dy, float blurRadius, float rx, float ry) {
        super(dx, dy, blurRadius);
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, RectF rectF) {
        canvas.drawRoundRect(rectF, rx, ry, paint);
    }
}
