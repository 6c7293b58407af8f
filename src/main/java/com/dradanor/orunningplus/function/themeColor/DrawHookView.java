/*
 * Animates a circle being drawn and then a check mark inside it, and keeps redrawing itself every
 * 10 ms. Each onDraw call advances the counters by one step: the arc grows until progress reaches
 * 100, then the first stroke of the check grows down and right, then the second stroke grows up
 * and right. The counters are fields that are never reset, so the animation runs only once for
 * each view instance.
 */
package com.dradanor.orunningplus.function.themeColor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.benda.fitpro.R;

public class DrawHookView extends View {
    private int progress=0;
    private int line1_x=0;
    private int line1_y=0;
    private int line2_x=0;
    private int line2_y=0;
    public DrawHookView(Context context) {
        super(context);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer arithmetic truncates the sweep toward zero. At progress 1 the sweep is
        // 360*-1/100 = -3 degrees, at 50 it is -180 degrees (half a circle drawn counterclockwise
        // from 235 degrees), and at 100 it is a full turn.
        progress++;
        //画圈圈
        Paint paint=new Paint();
        paint.setColor(getResources().getColor(R.color.green_heart_color));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);//画笔样式
        paint.setAntiAlias(true); //平滑
        // The centre comes from the width for both x and y, so the circle sits at (w/2, w/2). With
        // a width of 200, ori is 100 and the radius is 95, giving a rectangle from 4 to 196, which
        // keeps the 5 px stroke inside the view.
        int ori=getWidth()/2;
        int redius=getWidth()/2-5;
        RectF rectF=new RectF(ori-redius-1,ori-redius-1,ori+redius+1,ori+redius+1);
        canvas.drawArc(rectF,235,360*-progress/100,false,paint);

        //画勾勾
        if(progress>=100){
            // The first stroke grows one pixel down and right on each frame until line1_x reaches
            // radius/3. For a radius of 95 that is 31 pixels.
            if(line1_x<(redius/3)){
                line1_x++;
                line1_y++;
            }
            canvas.drawLine(ori-getWidth()/5,ori,ori-getWidth()/5+line1_x,ori+line1_y,paint);
            // This runs on exactly one frame. It starts the second stroke where the first one
            // ends, then moves line1_x past radius/3 so that neither this block nor the first
            // block runs again.
            if(line1_x==(redius/3)){
                line2_x=line1_x;
                line2_y=line1_y;
                line1_x++;
                line1_y++;
            }
            // The second stroke rises one pixel up and right on each frame until line2_x passes
            // the radius, and after that the check mark stays fixed.
            if(line1_x>=(redius/3) && line2_x<=redius){
                line2_x++;
                line2_y--;
            }
            canvas.drawLine(ori-getWidth()/5+line1_x-1,ori+line1_y,ori-getWidth()/5+line2_x,ori+line2_y,paint);
        }
        // The redraw is scheduled whether or not the animation has finished, so the view keeps
        // invalidating every 10 ms for as long as it draws.
        postInvalidateDelayed(10);//重新绘画

    }
}
