/*
 * Click handler that finishes the held pregnancy activity on any click. The clicked view argument
 * is not used.
 */
package app.zennovia;

import android.view.View;

import com.dradanor.orunningplus.function.zennoVia.MenstruationIntPregnancyActivity;

public final class PregnancyCloseListener implements View.OnClickListener {

    public final MenstruationIntPregnancyActivity activity;


    public PregnancyCloseListener(MenstruationIntPregnancyActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
