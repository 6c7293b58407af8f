/*
 * Click handler that finishes the held introduction activity on any click. It ignores the clicked
 * view.
 */
package app.zennovia;

import android.view.View;

import com.dradanor.orunningplus.function.zennoVia.MenstruationIntroducedActivity;

public final class MenstruationIntroCloseListener implements View.OnClickListener {

    public final MenstruationIntroducedActivity activity;


    public MenstruationIntroCloseListener(MenstruationIntroducedActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
