/*
 * Opens the in-app web view on the ECG FAQ address that AppUtils supplies, passed through the
 * WEB_URL intent extra. A new intent is built on each click and launched from the details
 * activity.
 */
package app.calibration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.ecg.EcgDetailsActivity;
import com.dradanor.orunningplus.function.web.WebViewActivity;

import app.core.IntentExtras;
import app.util.AppUtils;

public final class EcgDetailsWebClickListener implements View.OnClickListener {
    public final EcgDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(IntentExtras.WEB_URL, AppUtils.Companion.getFaqEcgUrl());
        activity.startActivity(intent);
    }

    public EcgDetailsWebClickListener(EcgDetailsActivity ecgDetailsActivity) {
        this.activity = ecgDetailsActivity;
    }
}
