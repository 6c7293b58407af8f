package com.dradanor.orunningplus.view.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of titled tabs with an underline under the active one (e.g. day / week / month). A tap
 * makes a tab active and tells the listener: first onStartTabSelected, then onEndTabSelected.
 */
public class NavigationTabStrip extends View {

    /** Told when a tab becomes active. */
    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] titles = new String[0];
    private int tabIndex = -1;
    private int activeColor = Color.parseColor("#00C996");
    private int inactiveColor = Color.GRAY;
    private OnTabStripSelectedIndexListener listener;

    public NavigationTabStrip(Context context) { this(context, null); }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTitles(int... resIds) {
        titles = new String[resIds.length];
        for (int i = 0; i < resIds.length; i++) titles[i] = getContext().getString(resIds[i]);
        invalidate();
    }

    public void setTitles(String... titles) {
        this.titles = titles;
        invalidate();
    }

    public String[] getTitles() { return titles; }

    public int getTabIndex() { return tabIndex; }

    public void setTabIndex(int index) { setTabIndex(index, false); }

    /** Makes tab [index] active; [force] tells the listener even when it already was. */
    public void setTabIndex(int index, boolean force) {
        if (index < 0 || index >= titles.length) return;
        if (index == tabIndex && !force) return;
        tabIndex = index;
        invalidate();
        if (listener != null) {
            listener.onStartTabSelected(titles[index], index);
            listener.onEndTabSelected(titles[index], index);
        }
    }

    public OnTabStripSelectedIndexListener getOnTabStripSelectedIndexListener() { return listener; }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) { this.listener = listener; }

    public void setActiveColor(int color) { activeColor = color; invalidate(); }

    public void setInactiveColor(int color) { inactiveColor = color; invalidate(); }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && titles.length > 0 && getWidth() > 0) {
            setTabIndex((int) (event.getX() / (getWidth() / (float) titles.length)));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles.length == 0) return;
        float w = getWidth() / (float) titles.length;
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (int i = 0; i < titles.length; i++) {
            paint.setColor(i == tabIndex ? activeColor : inactiveColor);
            canvas.drawText(titles[i], w * i + w / 2f, y, paint);
        }
        if (tabIndex >= 0) {
            paint.setColor(activeColor);
            canvas.drawRect(w * tabIndex + w * 0.25f, getHeight() - 6, w * tabIndex + w * 0.75f, getHeight(), paint);
        }
    }
}
