package app.settings.click;

import android.content.Intent;
import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.main.icTodaySpecific.icCustomSetting.ApplicationSettingsActivity;
import com.dradanor.orunningplus.function.web.WebViewActivity;

import app.util.StoragePaths;
import app.util.AppUtils;

/**
 * Opens the stability page in a web view. The URL comes from the remote config key
 * appstability_url, and the title comes from settings_stability.
 */
public final class ApplicationStabilityClick implements View.OnClickListener {
    public final ApplicationSettingsActivity activity;

    public ApplicationStabilityClick(ApplicationSettingsActivity applicationSettingsActivity) {
        this.activity = applicationSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // An empty config value is passed on unchanged. A value X becomes X?apppkg= followed by
        // the app package, and the result then goes through buildUrl.
        String lookupString = OSportApplication.Companion.getFirebaseRemoteConfig().getString("appstability_url");
        // A configured URL gets the app's package appended as a query parameter
        String url = (lookupString.length() > 0 ? 1 : 0) != 0 ? new StringBuilder().append(lookupString).append("?apppkg=").append(AppUtils.Companion.getPackageName(OSportApplication.Companion.getContext())).toString() : lookupString;
        intent.putExtra(StoragePaths.EXTRA_URL, AppUtils.Companion.buildUrl(url, false));
        intent.putExtra("activity_action_title", OSportApplication.Companion.getContext().getResources().getString(R.string.settings_stability));
        activity.startActivity(intent);
    }
}
