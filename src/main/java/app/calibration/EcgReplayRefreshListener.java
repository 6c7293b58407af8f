/*
 * Reads whether the replay can play and applies that single value to both the play button and the
 * playback state, so the two stay in step.
 */
package app.calibration;

import android.view.View;

import com.dradanor.orunningplus.function.ecg.EcgReplayActivity;

public final class EcgReplayRefreshListener implements View.OnClickListener {
    public final EcgReplayActivity activity;

    @Override
    public final void onClick(View view) {
        boolean play = activity.getCanPlay();
        activity.updatePlayButton(play);
        activity.setPlayback(play);
    }

    public EcgReplayRefreshListener(EcgReplayActivity ecgReplayActivity) {
        this.activity = ecgReplayActivity;
    }
}
