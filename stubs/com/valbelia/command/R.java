/* Stand-in for the KCT/FunDo watch SDK (com.valbelia), which no registry serves: written from the app's callers, only the members they use. */
package com.valbelia.command;

/** The SDK's resources: the app name it uses is the app's own. */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.benda.fitpro.R.string.app_name;

        private string() {
        }
    }
}
