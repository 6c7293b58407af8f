/*
 * Opens the ECG details screen and posts the bean as a sticky "ECG_DETAIL_DATA" event. Because the
 * event is sticky, the details screen can receive the bean when it registers, even though the post
 * follows the start call.
 */
package app.calibration;

import android.view.View;

import com.dradanor.orunningplus.base.BaseActivity;
import com.dradanor.orunningplus.bean.ECGBean;
import com.dradanor.orunningplus.function.ecg.EcgDetailsActivity;
import com.dradanor.orunningplus.function.ecg.EcgReplayActivity;

import app.event.MessageEvent;

public final class EcgReplayDetailsClickListener implements View.OnClickListener {
    public final EcgReplayActivity activity;
    public final ECGBean ecgBean;

    @Override
    public final void onClick(View view) {
        activity.startTo(EcgDetailsActivity.class);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MessageEvent("ECG_DETAIL_DATA", this.ecgBean));
    }

    public EcgReplayDetailsClickListener(EcgReplayActivity ecgReplayActivity, ECGBean eCGBean) {
        this.activity = ecgReplayActivity;
        this.ecgBean = eCGBean;
    }
}
