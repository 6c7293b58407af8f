// Stand-in for the Android Support Library class of this name (not on Maven Central), mapped onto
// its AndroidX successor as the jetifier does: SmartRefreshLayout 2.0.6 (io.github.scwang90) is
// compiled against the support library.
package android.support.design.widget;

public class AppBarLayout extends android.widget.LinearLayout {
    private final java.util.List<OnOffsetChangedListener> listeners = new java.util.ArrayList<>();

    public AppBarLayout(android.content.Context context) { super(context); }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) { listeners.add(listener); }

    public int getTotalScrollRange() { return 0; }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
