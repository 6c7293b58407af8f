package app.details.bloodglucose;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.base.BaseFragment;
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity;

/**
 * The measure button of the blood glucose day, week and month pages: opens the manual detection
 * screen for blood glucose (ManualType 10).
 */
public final class BloodGlucoseMeasureClickListener implements View.OnClickListener {
    private final BaseFragment fragment;

    public BloodGlucoseMeasureClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getMActivity(), ManualDetectionActivity.class);
        intent.putExtra("ManualType", 10);
        fragment.getMActivity().startActivity(intent);
    }
}
