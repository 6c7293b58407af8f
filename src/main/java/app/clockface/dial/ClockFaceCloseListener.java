/*
 * Handles the close control of ClockFaceFragment: while dialSending is set it shows the
 * dial_send_tip message and keeps the screen open, otherwise it finishes the host activity.
 */
package app.clockface.dial;

import android.app.Activity;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment;

import app.util.AndroidUtils;

public final class ClockFaceCloseListener implements View.OnClickListener {
    public final ClockFaceFragment fragment;

    public ClockFaceCloseListener(ClockFaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.dialSending) {
            AndroidUtils.showMassiveDialToast(fragment, R.string.dial_send_tip, "getString(R.string.dial_send_tip)");
        } else {
            // getActivity returns null once the fragment is detached, and the click then does
            // nothing.
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }

        }
    }
}
