/*
 * Click handler on the connect-device welcome page that hands MainActivity to the fragment's
 * startToNewTask.
 */
package app.welcome.connect;

import android.view.View;

import com.dradanor.orunningplus.function.main.MainActivity;
import com.dradanor.orunningplus.function.welcome.connect.ConnectDeviceFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectDeviceMainListener implements View.OnClickListener {
    public final ConnectDeviceFragment fragment;

    public ConnectDeviceMainListener(ConnectDeviceFragment connectDeviceFragment) {
        this.fragment = connectDeviceFragment;
    }

    @Override
    public final void onClick(View view) {
        // Throws when the fragment is null, before any navigation starts.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.startToNewTask(MainActivity.class);
    }
}
