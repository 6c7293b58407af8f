package app.details.bo;

import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.base.BaseFragment;
import com.dradanor.orunningplus.function.evmeroManualDetection.ManualDetectionActivity;

/**
 * The measure button of the blood oxygen day, week and month pages: opens the manual detection
 * screen for blood oxygen (ManualType 4).
 */
public final class MeasureClickListener implements View.OnClickListener {
    private final BaseFragment fragment;

    public MeasureClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getMActivity(), ManualDetectionActivity.class);
        intent.putExtra("ManualType", 4);
        fragment.getMActivity().startActivity(intent);
    }
}
