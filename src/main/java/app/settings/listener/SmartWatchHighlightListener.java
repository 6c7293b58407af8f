package app.settings.listener;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;
import kotlin.jvm.internal.Ref;
import zhy.com.highlight.view.HightLightView;

/**
 * Adds the smart-watch row as a highlight target, then builds and attaches the overlay. Each step
 * re-reads highlightRef.element, so a null element silently skips that step.
 */
public final class SmartWatchHighlightListener implements w.a.a.d.a.b_2 {
    public final Ref.ObjectRef highlightRef;

    public SmartWatchHighlightListener(Ref.ObjectRef objectRef) {
        this.highlightRef = objectRef;
    }

    @Override
    public final void a() {
        Ref.ObjectRef highlightRef = this.highlightRef;
        int i = SettingsFragment.DEFAULT_INDEX;
        // Register the smart-watch item as a highlight target
        w.a.a.b_2 highlight = (w.a.a.b_2) highlightRef.element;
        if (highlight != null) {
            w.a.a.e.a posCallback = new w.a.a.e.b_2(100.0F);
            w.a.a.f.b_2 lightShape = new w.a.a.f.b_2(0.0F, 0.0F, 15.0F, 0.0F, 0.0F);
            View target = ((ViewGroup) highlight.a).findViewById(R.id.rl_smartWatch_novel);
            ViewGroup anchor = (ViewGroup) highlight.a;
            RectF rect = new RectF(m.d.u0.a.P0(anchor, target));
            // An empty rectangle registers no target, for example when the row has zero width or
            // height.
            if (!rect.isEmpty()) {
                w.a.a.b_2.e_2 posInfo = new w.a.a.b_2.e_2();
                posInfo.a = R.layout.info_known;
                posInfo.b = rect;
                posInfo.d = target;
                w.a.a.b_2.c_2 marginInfo = new w.a.a.b_2.c_2();
                // Passes the gap between the target and the anchor's right and bottom edges.
                // Example: an anchor 1080 wide with rect.right at 1000 gives 80.
                posCallback.a(anchor.getWidth() - rect.right, anchor.getHeight() - rect.bottom, rect, marginInfo);
                posInfo.c = marginInfo;
                posInfo.e = posCallback;
                posInfo.f = lightShape;
                highlight.b.add(posInfo);
            }
        }
        // Show the highlight overlay
        w.a.a.b_2 highlightShown = (w.a.a.b_2) highlightRef.element;
        if (highlightShown != null) {
            // A new overlay view is built only when a() returns null and at least one target has
            // been registered.
            if (highlightShown.a() != null) {
                highlightShown.g = (highlightShown.d = highlightShown.a()).i;
            } else if (!highlightShown.b.isEmpty()) {
                // -872415232 is 0xCC000000, a translucent black mask
                HightLightView lightView = new HightLightView(highlightShown.c, highlightShown, -872415232, highlightShown.b, highlightShown.g);
                lightView.setId(w.a.a.c_2.high_light_view);
                // A FrameLayout anchor takes the overlay as its topmost child. Any other anchor is
                // wrapped in a new FrameLayout that takes its place in the parent with the same
                // layout params.
                if (highlightShown.a instanceof FrameLayout) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                    ViewGroup anchor = (ViewGroup) highlightShown.a;
                    anchor.addView(lightView, anchor.getChildCount(), params);
                } else {
                    FrameLayout layout = new FrameLayout(highlightShown.c);
                    ViewGroup parent = (ViewGroup) highlightShown.a.getParent();
                    // The anchor has to leave its parent before being added to the wrapper. Adding
                    // a view that still has a parent throws IllegalStateException.
                    parent.removeView(highlightShown.a);
                    parent.addView(layout, highlightShown.a.getLayoutParams());
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                    layout.addView(highlightShown.a, params);
                    layout.addView(lightView);
                }
                if (highlightShown.e) {
                    lightView.setOnClickListener(new w.a.a.a(highlightShown));
                }
                show: {
                    // In step mode, j moves forward by one target per pass. An out-of-range j
                    // restarts at 0, and at the last index c() is called instead of advancing.
                    // Otherwise all targets are drawn at once.
                    if (lightView.i) {
                        int index = lightView.j;
                        if (index >= -1 && index <= lightView.e.size() - 1) {
                            if (lightView.j == lightView.e.size() - 1) {
                                lightView.f.c();
                                break show;
                            }
                            lightView.j++;
                        } else {
                            lightView.j = 0;
                        }
                        lightView.k = lightView.e.get(lightView.j);
                        lightView.removeAllViews();
                        lightView.a(lightView.k);
                        w.a.a.b_2 owner = lightView.f;
                        if (owner != null) {
                            // Step mode requires the owner's g flag to be set; if it is not, this
                            // throws.
                            if (!owner.g) {
                                throw new IllegalArgumentException("only for isNext mode,please invoke enableNext() first");
                            }
                            if (owner.a() != null) {
                                owner.a().getCurentViewPosInfo();
                            }
                        }
                    } else {
                        for (w.a.a.b_2.e_2 posInfo : lightView.e) {
                            lightView.a(posInfo);
                        }
                    }
                }
                highlightShown.d = lightView;
            }
        }
    }
}
