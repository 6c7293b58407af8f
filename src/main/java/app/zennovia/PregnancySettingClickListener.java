/*
 * Puts the pregnancy settings screen into the mode where the pregnancy end field is active. It
 * stores false under STATION_PERIOD, enables the end field, swaps which selection icons are shown,
 * disables the last-menstruation and due-date fields and resets both to the "none" text. It then
 * fills the end field from the stored due date when there is one.
 */
package app.zennovia;

import android.view.View;
import android.widget.ImageView;

import com.benda.fitpro.R;
import com.dradanor.orunningplus.OSportApplication;
import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingPregnancyActivity;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.core.ViewIds;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class PregnancySettingClickListener implements View.OnClickListener {
    public final PhysiologyGoalsSettingPregnancyActivity activity;

    public PregnancySettingClickListener(PhysiologyGoalsSettingPregnancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View t) {
        final PhysiologyGoalsSettingPregnancyActivity pregnancyActivity = this.activity;
        // After the flag, the steps below show iv_select and iv_noselect2 and hide iv_select2 and
        // iv_noselect, swapping the two pairs of indicators.
        PreferenceStore.instance.putValue("STATION_PERIOD", false);
        ((ThemeTextView) pregnancyActivity._$_findCachedViewById(ViewIds.tv_time_pregnancy_end)).setEnabled(true);
        ((ImageView) pregnancyActivity._$_findCachedViewById(ViewIds.iv_select)).setVisibility(View.VISIBLE);
        ((ImageView) pregnancyActivity._$_findCachedViewById(ViewIds.iv_select2)).setVisibility(View.GONE);
        ((ImageView) pregnancyActivity._$_findCachedViewById(ViewIds.iv_noselect2)).setVisibility(View.VISIBLE);
        ((ImageView) pregnancyActivity._$_findCachedViewById(ViewIds.iv_noselect)).setVisibility(View.GONE);
        ((ThemeTextView) pregnancyActivity._$_findCachedViewById(ViewIds.tv_time_pregnancy_lastmenstruation)).setEnabled(false);
        ((ThemeTextView) pregnancyActivity._$_findCachedViewById(ViewIds.tv_time_pregnancy_dueDate)).setEnabled(false);
        final ThemeTextView tv_time_pregnancy_lastmenstruation = (ThemeTextView) pregnancyActivity._$_findCachedViewById(ViewIds.tv_time_pregnancy_lastmenstruation);
        OSportApplication.Companion companion = OSportApplication.Companion;
        // Both disabled fields get the same localized "none" text, read through the application
        // context.
        String string = companion.getContext().getResources().getString(R.string.zennoVia_reminderNone);
        Intrinsics.checkNotNullExpressionValue(string, "getContext().resources.getString(id)");
        tv_time_pregnancy_lastmenstruation.setText(string);
        ((ThemeTextView) pregnancyActivity._$_findCachedViewById(ViewIds.tv_time_pregnancy_dueDate)).setText(companion.getContext().getResources().getString(R.string.zennoVia_reminderNone));
        // The due date comes from the stored menstruation record; when it is null the end field
        // keeps whatever text it already had.
        Date pregnancyDueDate = UserDataStore.getInstance().getMenstruationBean().getPregnancyDueDate();
        if (pregnancyDueDate != null) {
            ((ThemeTextView) pregnancyActivity._$_findCachedViewById(ViewIds.tv_time_pregnancy_end)).setText(pregnancyActivity.formatDate(pregnancyDueDate));
        }
    }
}
