// Stand-in for the HighLight library's resources (zhy.com.highlight, not served here): the guide
// view's id, defined in the app's res/values/ids_misc.xml.
package zhy.com.highlight;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int high_light_view = com.benda.fitpro.R.id.high_light_view;

        private id() {
        }
    }
}
