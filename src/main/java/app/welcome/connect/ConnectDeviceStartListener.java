/*
 * Click handler on the connect-device welcome page that opens ConnectActivity. It builds an
 * explicit intent from the fragment's host activity and passes it to the fragment's startTo.
 */
package app.welcome.connect;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.connect.ConnectActivity;
import com.dradanor.orunningplus.function.welcome.connect.ConnectDeviceFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectDeviceStartListener implements View.OnClickListener {
    public final ConnectDeviceFragment fragment;

    public ConnectDeviceStartListener(ConnectDeviceFragment connectDeviceFragment) {
        this.fragment = connectDeviceFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getActivity() returns null when the fragment is not attached, and the intent constructor
        // needs a context, so a click at that point would fail.
        fragment.startTo(new Intent(fragment.getActivity(), ConnectActivity.class));
    }
}
