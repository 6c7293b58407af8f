// Stand-in for the HighLight library's callback interfaces (zhy.com.highlight, not served here).
package zhy.com.highlight.interfaces;

public interface HighLightInterface {
    /** The guide was tapped. */
    interface OnClickCallback {
        void onClick();
    }

    /** The anchor has been laid out: targets can be measured and the guide shown. */
    interface OnLayoutCallback {
        void onLayouted();
    }
}
