// Stand-in for the HighLight library's guide view (zhy.com.highlight, not served here): a
// full-size layer that draws the mask colour with the lit rectangles cut out, and holds the tips.
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;

public class HightLightView extends FrameLayout {
    public final HighLight mHighLight;
    public final List<HighLight.ViewPosInfo> mViewRects;
    public final boolean isNext;
    /** In step mode, the target shown now (-1 before the first). */
    public int mPosition = -1;
    public HighLight.ViewPosInfo mViewRect;
    private final int maskColor;
    private final List<HighLight.ViewPosInfo> shown = new ArrayList<>();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HightLightView(Context context, HighLight highLight, int maskColor, List<HighLight.ViewPosInfo> viewRects, boolean isNext) {
        super(context);
        this.mHighLight = highLight;
        this.maskColor = maskColor;
        this.mViewRects = viewRects;
        this.isNext = isNext;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
    }

    /** Lights posInfo's rectangle and adds its tip (its root found by the layout's id). */
    public void addViewForTip(HighLight.ViewPosInfo posInfo) {
        shown.add(posInfo);
        View tip = LayoutInflater.from(getContext()).inflate(posInfo.layoutId, this, false);
        if (tip.getId() == View.NO_ID) {
            tip.setId(posInfo.layoutId);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        HighLight.MarginInfo margin = posInfo.marginInfo;
        if (margin != null) {
            params.leftMargin = (int) margin.leftMargin;
            params.topMargin = (int) margin.topMargin;
            params.rightMargin = (int) margin.rightMargin;
            params.bottomMargin = (int) margin.bottomMargin;
            params.gravity = (margin.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (margin.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
        }
        addView(tip, params);
        invalidate();
    }

    public HighLight.ViewPosInfo getCurentViewPosInfo() {
        return mViewRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColor);
        for (HighLight.ViewPosInfo posInfo : shown) {
            if (posInfo.lightShape != null) {
                posInfo.lightShape.shape(canvas, clearPaint, posInfo.rectF);
            } else {
                canvas.drawRect(posInfo.rectF, clearPaint);
            }
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        shown.clear();
    }
}
