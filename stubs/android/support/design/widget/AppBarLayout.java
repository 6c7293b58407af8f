// Stand-in for the Android support library (com.android.support), which SmartRefreshLayout 2.0.6
// (io.github.scwang90) is compiled against; apps run it through Jetifier, which maps these names to
// AndroidX. Here each support name is a thin alias of its AndroidX class (only the members the
// refresh layout calls). The real support AAR cannot be used: its resources clash with androidx.core.
// The design library's AppBarLayout is only type-tested by the refresh layout (never in this app's
// layouts): a plain vertical LinearLayout with the offset-listener members it calls.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public int getTotalScrollRange() {
        return 0;
    }
}
