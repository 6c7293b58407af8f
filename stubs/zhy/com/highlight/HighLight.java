// Stand-in for the HighLight guide library (zhy.com.highlight, not served here), written from the
// settings tab's callers: a guide over an activity's content that greys the screen, leaves the
// registered views lit and shows a tip beside them; a tap removes it. Its callbacks (layout,
// click) are delivered as the Messages the caller hands it, through its own Handler.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.BaseLightShape;
import zhy.com.highlight.view.HightLightView;

public class HighLight {
    /** What a Message to the handler carries: a click callback or a layout callback. */
    public static final int CLICK = 64;
    public static final int LAYOUT = 68;

    public View mAnchor;
    public final List<ViewPosInfo> mViewRects = new ArrayList<>();
    public final Context mContext;
    public HightLightView mHightLightView;
    public boolean intercept = true;
    public boolean autoRemove = true;
    public boolean isNext;
    public Message mClickMessage;
    public Message mLayoutMessage;
    public final Handler mListenerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CLICK) {
                ((HighLightInterface.OnClickCallback) msg.obj).onClick();
            } else if (msg.what == LAYOUT) {
                ((HighLightInterface.OnLayoutCallback) msg.obj).onLayouted();
            }
        }
    };

    /** Anchored on the activity's content; the layout Message is sent after its next layout. */
    public HighLight(Context context) {
        mContext = context;
        mAnchor = ((Activity) context).findViewById(android.R.id.content);
        mAnchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mAnchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                send(mLayoutMessage);
            }
        });
    }

    /** The guide already on screen: this one's, else the one the activity shows. */
    public HightLightView getHightLightView() {
        if (mHightLightView != null) {
            return mHightLightView;
        }
        return mHightLightView = ((Activity) mContext).findViewById(R.id.high_light_view);
    }

    /** Takes the guide off the screen. */
    public void remove() {
        HightLightView view = getHightLightView();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mHightLightView = null;
    }

    private void send(Message message) {
        if (message != null) {
            Message.obtain(message).sendToTarget();
        }
    }

    /** A tap on the guide: removed when autoRemove is on, then the click callback runs. */
    public static class MaskClickListener implements View.OnClickListener {
        private final HighLight highLight;

        public MaskClickListener(HighLight highLight) {
            this.highLight = highLight;
        }

        @Override
        public void onClick(View v) {
            if (highLight.autoRemove) {
                highLight.remove();
            }
            highLight.send(highLight.mClickMessage);
        }
    }

    /** Where the tip goes: margins inside the guide, from the side the tip aligns to. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /** Places a tip for a lit rectangle. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** One lit view: its rectangle in the anchor, the tip's layout and place, the light's shape. */
    public static class ViewPosInfo {
        public int layoutId = -1;
        public RectF rectF;
        public MarginInfo marginInfo;
        public View view;
        public OnPosCallback onPosCallback;
        public BaseLightShape lightShape;
    }
}
