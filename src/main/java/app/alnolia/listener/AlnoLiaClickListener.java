/*
 * Forwards a click to the held fragment's showLocationDialog. The clicked view is ignored.
 */
package app.alnolia.listener;

import android.view.View;

import com.dradanor.orunningplus.function.main.alnoLia.AlnoLiaFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AlnoLiaClickListener implements View.OnClickListener {
    public final AlnoLiaFragment fragment;

    public AlnoLiaClickListener(AlnoLiaFragment alnoLiaFragment) {
        this.fragment = alnoLiaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // checkNotNullParameter throws if the fragment is null, so a listener built with null
        // fails on the first click, not at construction.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showLocationDialog();
    }
}
