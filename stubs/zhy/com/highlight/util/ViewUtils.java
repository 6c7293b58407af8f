// Stand-in for the HighLight library's view helper (zhy.com.highlight, not served here).
package zhy.com.highlight.util;

import android.graphics.Rect;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** child's bounds in parent's coordinates (both on screen). */
    public static Rect getLocationInView(View parent, View child) {
        int[] parentAt = new int[2];
        int[] childAt = new int[2];
        parent.getLocationInWindow(parentAt);
        child.getLocationInWindow(childAt);
        int left = childAt[0] - parentAt[0];
        int top = childAt[1] - parentAt[1];
        return new Rect(left, top, left + child.getWidth(), top + child.getHeight());
    }
}
