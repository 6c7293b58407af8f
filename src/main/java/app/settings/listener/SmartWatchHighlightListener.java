/*
 * Once layout finishes, registers the smart-watch row as a highlight target and puts the guide
 * overlay on screen. The HighLight is read from a shared Ref holder, so each half does nothing
 * while the holder is empty. The first half adds a ViewPosInfo for rl_smartWatch_novel with the
 * info_known tip layout. The second half reuses an existing overlay view if there is one.
 * Otherwise it builds a HightLightView, attaches it over the anchor, and draws the next target in
 * step mode or every target at once.
 */
package app.settings.listener;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.benda.fitpro.R;
import kotlin.jvm.internal.Ref;
import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;
import zhy.com.highlight.util.ViewUtils;
import zhy.com.highlight.view.HightLightView;

public final class SmartWatchHighlightListener implements HighLightInterface.OnLayoutCallback {
    /**
     * The holder's element is read once for each half and may be null; a null value skips that
     * half.
     */
    public final Ref.ObjectRef highlightRef;

    public SmartWatchHighlightListener(Ref.ObjectRef objectRef) {
        this.highlightRef = objectRef;
    }

    @Override
    public final void onLayouted() {
        // Register the smart-watch item as a highlight target
        HighLight highlight = (HighLight) highlightRef.element;
        if (highlight != null) {
            OnBaseCallback posCallback = new OnBottomPosCallback(100.0F);
            RectLightShape lightShape = new RectLightShape(0.0F, 0.0F, 15.0F, 0.0F, 0.0F);
            View target = ((ViewGroup) highlight.mAnchor).findViewById(R.id.rl_smartWatch_novel);
            ViewGroup anchor = (ViewGroup) highlight.mAnchor;
            // The rect is the target's bounds measured inside the anchor, so all later margins are
            // relative to the anchor rather than the screen.
            RectF rect = new RectF(ViewUtils.getLocationInView(anchor, target));
            // RectF.isEmpty is true when the width or height is zero or less. In that case no
            // target is added, and the overlay half may then find mViewRects empty and attach
            // nothing.
            if (!rect.isEmpty()) {
                HighLight.ViewPosInfo posInfo = new HighLight.ViewPosInfo();
                posInfo.layoutId = R.layout.info_known;
                posInfo.rectF = rect;
                posInfo.view = target;
                HighLight.MarginInfo marginInfo = new HighLight.MarginInfo();
                // getPos receives the space to the right of and below the target. For example, an
                // anchor 1080 wide and 1920 high with rect right 900 and bottom 600 passes 180 and
                // 1320, and the callback fills marginInfo from them.
                posCallback.getPos(anchor.getWidth() - rect.right, anchor.getHeight() - rect.bottom, rect, marginInfo);
                posInfo.marginInfo = marginInfo;
                posInfo.onPosCallback = posCallback;
                posInfo.lightShape = lightShape;
                highlight.mViewRects.add(posInfo);
            }
        }
        // Show the highlight overlay
        HighLight highlightShown = (HighLight) highlightRef.element;
        if (highlightShown != null) {
            // A new overlay view is built only when getHightLightView() returns null and at least one target has
            // been registered.
            if (highlightShown.getHightLightView() != null) {
                // An overlay already exists, so it is adopted as mHightLightView and its isNext
                // flag is copied back; nothing new is attached.
                highlightShown.isNext = (highlightShown.mHightLightView = highlightShown.getHightLightView()).isNext;
            } else if (!highlightShown.mViewRects.isEmpty()) {
                // -872415232 is 0xCC000000, a translucent black mask
                HightLightView lightView = new HightLightView(highlightShown.mContext, highlightShown, -872415232, highlightShown.mViewRects, highlightShown.isNext);
                lightView.setId(zhy.com.highlight.R.id.high_light_view);
                // A FrameLayout anchor can stack the mask directly as its last, full-size child;
                // -1 is MATCH_PARENT in both directions.
                if (highlightShown.mAnchor instanceof FrameLayout) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                    ViewGroup anchor = (ViewGroup) highlightShown.mAnchor;
                    anchor.addView(lightView, anchor.getChildCount(), params);
                } else {
                    // Any other anchor is wrapped in a new FrameLayout, which takes the anchor's
                    // layout params in the parent and holds the anchor under the mask.
                    FrameLayout layout = new FrameLayout(highlightShown.mContext);
                    ViewGroup parent = (ViewGroup) highlightShown.mAnchor.getParent();
                    // The anchor must leave its parent before it is added to the new layout,
                    // because adding a view that still has a parent throws IllegalStateException.
                    parent.removeView(highlightShown.mAnchor);
                    parent.addView(layout, highlightShown.mAnchor.getLayoutParams());
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                    layout.addView(highlightShown.mAnchor, params);
                    layout.addView(lightView);
                }
                // When intercept is set, taps on the mask go to a MaskClickListener for this
                // HighLight.
                if (highlightShown.intercept) {
                    lightView.setOnClickListener(new HighLight.MaskClickListener(highlightShown));
                }
                show: {
                    // In step mode, j moves forward by one target per pass. An out-of-range j
                    // restarts at 0, and at the last index remove() is called instead of advancing.
                    // Otherwise all targets are drawn at once.
                    if (lightView.isNext) {
                        int index = lightView.mPosition;
                        // With 3 targets, mPosition -1 becomes 0, 0 becomes 1 and 1 becomes 2,
                        // while 2, the last index, calls remove(); a value such as 5 or -2 resets
                        // to 0.
                        if (index >= -1 && index <= lightView.mViewRects.size() - 1) {
                            if (lightView.mPosition == lightView.mViewRects.size() - 1) {
                                lightView.mHighLight.remove();
                                break show;
                            }
                            lightView.mPosition++;
                        } else {
                            lightView.mPosition = 0;
                        }
                        lightView.mViewRect = lightView.mViewRects.get(lightView.mPosition);
                        // Removing earlier tip views before adding the selected target's tip
                        // leaves only one tip visible in step mode.
                        lightView.removeAllViews();
                        lightView.addViewForTip(lightView.mViewRect);
                        HighLight owner = lightView.mHighLight;
                        if (owner != null) {
                            // Step mode requires the owner's isNext flag to be set; if it is not, this
                            // throws.
                            if (!owner.isNext) {
                                throw new IllegalArgumentException("only for isNext mode,please invoke enableNext() first");
                            }
                            if (owner.getHightLightView() != null) {
                                owner.getHightLightView().getCurentViewPosInfo();
                            }
                        }
                    } else {
                        // In non-step mode, each registered target's tip is added in list order.
                        for (HighLight.ViewPosInfo posInfo : lightView.mViewRects) {
                            lightView.addViewForTip(posInfo);
                        }
                    }
                }
                highlightShown.mHightLightView = lightView;
            }
        }
    }
}
