/*
 * Receives the base UI server info for MassiveDialFragment, stores it on the fragment, fills the
 * device number and test version from preferences the first time, then starts a new thread running
 * MassiveDialThemeLoader, which reads those same fields.
 */
package app.clockface.dial;

import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;
import com.evmero.protocol.listener.data.IUIBaseInfoFormServerListener;
import com.evmero.protocol.model.datas.UIDataServer;

import app.util.AndroidUtils;
import app.util.AppLogger;
import app.util.PreferenceStore;

public final class MassiveDialServerInfoListener implements IUIBaseInfoFormServerListener {
    public final MassiveDialFragment fragment;

    public MassiveDialServerInfoListener(MassiveDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBaseUiInfoFormServer(UIDataServer it) {
        fragment.uiDataServer = it;
        AppLogger.INSTANCE.log("获取基本信息=" + it);
        // Both fields are filled only while deviceNumber is null, so later callbacks keep the
        // first values; the writes happen before Thread.start, so the loader thread sees them.
        if (fragment.deviceNumber == null) {
            StringBuilder builder = AndroidUtils.newStringBuilder("");
            PreferenceStore preferences = PreferenceStore.instance;
            fragment.deviceNumber = builder.append(preferences.getInt("device_number", 0)).toString();
            fragment.deviceTestVersion = AndroidUtils.newStringBuilder("").append(preferences.getString("device_testversion", "")).toString();
        }

        (new Thread(new MassiveDialThemeLoader(fragment))).start();
    }
}
