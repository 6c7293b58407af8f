/*
 * Runnable that shows the network error text as a toast through the activity's helper and changes
 * no views.
 */
package app.ixdavio;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity;

public final class NetworkErrorToast implements Runnable {
    public final IxdaVioActivity activity;

    public NetworkErrorToast(IxdaVioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The string is looked up when the task runs, not when it is built.
        String string = OSportApplication.Companion.getContext().getResources().getString(R.string.network_error);
        activity.showToast(string);
    }
}
