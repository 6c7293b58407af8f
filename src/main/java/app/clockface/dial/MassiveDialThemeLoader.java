/*
 * Run on a thread of its own, fetches the theme list for MassiveDialFragment. It passes the app's
 * package name and version code, together with the fragment's uiDataServer, deviceNumber and
 * deviceTestVersion, to the fragment's UI server util. Any non-empty result is posted on the
 * default EventBus under DIAL_EVMERO_LIST.
 */
package app.clockface.dial;

import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment;
import com.evmero.protocol.model.TUiTheme;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.event.MessageEvent;
import app.util.AndroidUtils;
import app.util.AppLogger;
import app.util.AppUtils;

public final class MassiveDialThemeLoader implements Runnable {
    public final MassiveDialFragment fragment;
    public MassiveDialThemeLoader(MassiveDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        AppUtils.Companion appUtils = AppUtils.Companion;
        OSportApplication.Companion application = OSportApplication.companion;

        String packageName = appUtils.getPackageName2(application.getContext());

        String versionCode = String.valueOf(appUtils.getVersionCode(application.getContext()));
        String deviceNumber = fragment.deviceNumber;
        String deviceTestVersion = fragment.deviceTestVersion;
        List<TUiTheme> themeInfo = fragment.getUiServerHttpUtil().getThemeInfo(fragment.uiDataServer, deviceNumber, deviceTestVersion, packageName, versionCode);
        boolean isEmpty;
        // A null list and an empty list both count as empty, so neither posts an event.
        if (themeInfo != null && !themeInfo.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new MessageEvent("DIAL_EVMERO_LIST", themeInfo));
        }

        // reportList is called with the logger whatever the result, null and empty lists included.
        AndroidUtils.reportList("获取基本信息==", themeInfo, AppLogger.INSTANCE);

    }
}
