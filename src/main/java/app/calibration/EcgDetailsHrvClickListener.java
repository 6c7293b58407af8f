/*
 * Opens the HRV screen and posts the ECG bean as a sticky event under the key "ECG_DETAIL_DATA".
 * Because the event is sticky, the new screen can still receive it when it registers, even though
 * the post runs after startTo.
 */
package app.calibration;

import android.view.View;

import com.dradanor.orunningplus.base.BaseActivity;
import com.dradanor.orunningplus.bean.ECGBean;
import com.dradanor.orunningplus.function.ecg.EcgDetailsActivity;
import com.dradanor.orunningplus.function.ecg.HrvActivity;

import app.event.MessageEvent;

public final class EcgDetailsHrvClickListener implements View.OnClickListener {
    public final EcgDetailsActivity activity;
    public final ECGBean ecgBean;

    @Override
    public final void onClick(View view) {
        activity.startTo(HrvActivity.class);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MessageEvent("ECG_DETAIL_DATA", this.ecgBean));
    }

    public EcgDetailsHrvClickListener(EcgDetailsActivity ecgDetailsActivity, ECGBean eCGBean) {
        this.activity = ecgDetailsActivity;
        this.ecgBean = eCGBean;
    }
}
