// Stand-in for the Android support library (com.android.support), which SmartRefreshLayout 2.0.6
// (io.github.scwang90) is compiled against; apps run it through Jetifier, which maps these names to
// AndroidX. Here each support name is a thin alias of its AndroidX class (only the members the
// refresh layout calls). The real support AAR cannot be used: its resources clash with androidx.core.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
