/*
 * Handles a picker selection in motion settings. The first picker column becomes a repeat-voice
 * distance, which is saved under REPEAT_VOICE_DISTANCE and written with its distance unit into the
 * activity's tv_text view. The title and the second and third columns are only logged.
 */
package app.alnolia.listener;

import android.view.View;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.main.alnoLia.MotionSettingsActivity;
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import app.util.AppLogger;
import app.util.PreferenceStore;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MotionUnitPickListener implements OnOptionsSelectListener {
    public final String title;
    public final MotionSettingsActivity activity;

    public MotionUnitPickListener(String title, MotionSettingsActivity motionSettingsActivity) {
        this.title = title;
        this.activity = motionSettingsActivity;
    }

    @Override // com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener
    public final void onOptionsSelect(int options1, int options2, int options3, View view) {
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Picker indexes start at zero, so options1 0 is stored as 1.
        int repeatDistance = options1 + 1;
        AppLogger.instance.log("OnOptionsSelectListener  optionType    title  " + title + "   options1 " + options1 + "   options2 " + options2 + "   options3 " + options3 + " ");
        PreferenceStore preferenceStore = PreferenceStore.instance;
        preferenceStore.putValue("REPEAT_VOICE_DISTANCE", repeatDistance);
        ThemeTextView themeTextView = (ThemeTextView) activity._$_findCachedViewById(ViewIds.tv_text);
        // The stored value counts half units. For example, 1 shows as "0.5" and 4 as "2.0", each
        // followed by a space before the unit.
        StringBuilder s = new StringBuilder().append(((float) repeatDistance) / 2).append(' ');
        // CURR_UNIT 0, also the default when nothing is stored, picks kmdistanceunit. Any other
        // value picks imdistanceunit. The builder, the chosen unit string and the text view are
        // all passed to setBuilderString.
        AppUtils.setBuilderString(s, preferenceStore.getInt("CURR_UNIT", 0) == 0 ? AppUtils.getResourceString(OSportApplication.companion, R.string.kmdistanceunit, "getContext().resources.getString(id)") : AppUtils.getResourceString(OSportApplication.companion, R.string.imdistanceunit, "getContext().resources.getString(id)"), themeTextView);
    }
}
