/*
 * Opens GoogleFitActivity on click through the fragment's startTo, passing the fragment's host
 * activity and false.
 */
package app.settings.listener;

import android.view.View;

import com.dradanor.orunningplus.function.googleFit.GoogleFitActivity;
import com.dradanor.orunningplus.function.main.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleFitClickListener2 implements View.OnClickListener {
    public final SettingsFragment fragment;

    public GoogleFitClickListener2(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Throws if the fragment is null, before getMActivity is called or any navigation happens.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.startTo(fragment.getMActivity(), GoogleFitActivity.class, false);
    }
}
