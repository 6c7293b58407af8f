package app.display.click;

import android.view.View;

import com.dradanor.orunningplus.function.display.DisplaySetActivity;

import org.greenrobot.eventbus.EventBus;

import app.common.strings.support.StringSupport;
import app.util.AppLogger;
import app.util.PreferenceStore;

public final class DisplayConfirmClick implements View.OnClickListener {
    public final DisplaySetActivity activity;

    @Override
    public final void onClick(View view) {
        DisplaySetActivity activity = this.activity;
        AppLogger.Companion logger = AppLogger.companion;
        StringSupport.appendAndLog(StringSupport.newBuilder("\u8bbe\u7f6e\u7c7b\u578b "), activity.currentType, logger);
        // The type picked through the DisplayType click listeners is saved as TODAY_TYPE before
        // dismissing, and the refresh event is posted only after the popup closes.
        int i2 = activity.currentType;
        PreferenceStore preferenceStore = PreferenceStore.instance;
        preferenceStore.putValue("TODAY_TYPE", i2);
        activity.popupWindow.dismiss();
        StringSupport.postEvent("MAIN_REFRESH_VIEW", EventBus.getDefault());
    }

    public DisplayConfirmClick(final DisplaySetActivity activity) {
        this.activity = activity;
    }
}
