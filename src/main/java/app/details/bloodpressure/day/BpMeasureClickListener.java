package app.details.bloodpressure.day;

import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.function.details.bpDeatails.day.BpDetailDayFragment;
import com.dradanor.orunningplus.function.details.bpDeatails.week.BpEvmeroMeasureActivity;
import com.dradanor.orunningplus.function.details.bpDeatails.week.BpMeasureActivity;

import app.device.sync.DeviceManager2;
import app.device.sync.UserDataStore;

/**
 * The measure button of the blood pressure day page, as the week page's: a measurement needs a
 * connected watch (otherwise a message), then the watch family's measuring screen opens.
 */
public final class BpMeasureClickListener implements View.OnClickListener {
    private final BpDetailDayFragment fragment;

    public BpMeasureClickListener(BpDetailDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!DeviceManager2.getInstance().isConnected()) {
            fragment.showToast(fragment.getString(R.string.app_string_42));
            return;
        }
        String deviceType = UserDataStore.getInstance().getDeviceInfo().getDeviceType();
        if ("DEVICE_EVMERO".equals(deviceType)) {
            fragment.startTo(BpEvmeroMeasureActivity.class);
        } else if ("DEVICE_YC".equals(deviceType)) {
            fragment.startTo(BpMeasureActivity.class);
        }
    }
}
