// Stand-in for the Android Support Library class of this name (not on Maven Central), mapped onto
// its AndroidX successor as the jetifier does: SmartRefreshLayout 2.0.6 (io.github.scwang90) is
// compiled against the support library.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
    public FragmentManager getSupportFragmentManager() { return null; }
}
