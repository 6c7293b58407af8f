package app.details.weight.day.click;

import android.widget.SeekBar;
import android.widget.TextView;

import com.dradanor.orunningplus.function.details.weightDetails.day.WeightDetailDayFragment;

/**
 * The seek bar of the weight target popup: the value it is moved to becomes the page's weightValue
 * (which the confirm button stores) and shows above it.
 */
public final class WeightDaySeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView tvstate;
    private final WeightDetailDayFragment fragment;

    public WeightDaySeekBarChangeListener(TextView tvstate, WeightDetailDayFragment fragment) {
        this.tvstate = tvstate;
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.weightValue = progress;
        tvstate.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
