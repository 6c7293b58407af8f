/*
 * Opens the ECG report screen and posts the bean as a sticky "ECG_DETAIL_DATA" event, the same key
 * the details and HRV listeners use. The report screen can pick the bean up when it registers
 * after starting.
 */
package app.calibration;

import android.view.View;

import com.dradanor.orunningplus.base.BaseActivity;
import com.dradanor.orunningplus.bean.ECGBean;
import com.dradanor.orunningplus.function.ecg.EcgReplayActivity;
import com.dradanor.orunningplus.function.ecg.EcgReportActivity;

import app.event.MessageEvent;

public final class EcgReplayReportClickListener implements View.OnClickListener {
    public final EcgReplayActivity activity;
    public final ECGBean ecgBean;

    @Override
    public final void onClick(View view) {
        activity.startTo(EcgReportActivity.class);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MessageEvent("ECG_DETAIL_DATA", this.ecgBean));
    }

    public EcgReplayReportClickListener(EcgReplayActivity ecgReplayActivity, ECGBean eCGBean) {
        this.activity = ecgReplayActivity;
        this.ecgBean = eCGBean;
    }
}
