package com.dradanor.orunningplus.view.Progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar in three zones (low / normal / high) with a marker at a level 0..100, as the today
 * cards show a reading against its range; for blood pressure the marker sits at the higher
 * level of diastolic and systolic.
 */
public class LevelProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final int[] zoneColors = {Color.parseColor("#4FC3F7"), Color.parseColor("#00C996"), Color.parseColor("#FF7043")};
    private int currX;
    private int textColor = Color.DKGRAY;

    public LevelProgressBar(Context context) { super(context); }

    public LevelProgressBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public LevelProgressBar(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** The marker's level, 0..100. */
    public void setCurrX(int level) {
        currX = Math.max(0, Math.min(100, level));
        invalidate();
    }

    public int getCurrX() { return currX; }

    /**
     * Blood pressure: diastolic is read against 60..90 and systolic against 90..140 (each the
     * normal zone, a third of the bar); the marker takes the higher of the two levels.
     */
    public void setCurrXBP(int dbp, int sbp) {
        int d = levelOf(dbp, 60, 90);
        int s = levelOf(sbp, 90, 140);
        setCurrX(Math.max(d, s));
    }

    private static int levelOf(int value, int normalLow, int normalHigh) {
        float third = 100f / 3f;
        float level = third + (value - normalLow) * third / (normalHigh - normalLow);
        return Math.round(level);
    }

    private int modelType;

    /** Which measurement the bar is read against (the manual screen's codes: 4 BP, 8 temperature/glucose, 9 SpO2). */
    public void setModelType(int type) {
        modelType = type;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        float barH = h / 3f, top = h - barH, r = barH / 2f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(zoneColors[i]);
            box.set(w * i / 3f, top, w * (i + 1) / 3f, h);
            canvas.drawRoundRect(box, r, r, paint);
        }
        float x = w * currX / 100f;
        paint.setColor(textColor);
        canvas.drawCircle(Math.max(r, Math.min(w - r, x)), top - r, r, paint);
    }
}
