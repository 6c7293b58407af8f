// Stand-in for the HighLight library's tip placement base (zhy.com.highlight, not served here).
package zhy.com.highlight.position;

import zhy.com.highlight.HighLight;

/** Places the tip at a distance (offset, in pixels) from the lit rectangle. */
public abstract class OnBaseCallback implements HighLight.OnPosCallback {
    protected final float offset;

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }
}
