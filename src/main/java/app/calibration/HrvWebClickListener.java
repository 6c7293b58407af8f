/*
 * Opens the in-app web view from the HRV screen on the same ECG FAQ address that the ECG details
 * listener uses, passing it in the WEB_URL extra of a fresh intent.
 */
package app.calibration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dradanor.orunningplus.function.ecg.HrvActivity;
import com.dradanor.orunningplus.function.web.WebViewActivity;

import app.core.IntentExtras;
import app.util.AppUtils;

//HrvActivity
public final class HrvWebClickListener implements View.OnClickListener {
    public final HrvActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(IntentExtras.WEB_URL, AppUtils.Companion.getFaqEcgUrl());
        activity.startActivity(intent);
    }

    public HrvWebClickListener(HrvActivity hrvActivity) {
        this.activity = hrvActivity;
    }
}
