/*
 * Applies a reminder time picked from a two-wheel picker, taking the hour from the first wheel and
 * the minute from the second. It formats both as zero-padded text and shows it. It then saves the
 * text and the numeric parts on the menstruation bean and persists the bean.
 */
package app.zennovia;

import android.view.View;

import app.core.ViewIds;
import app.device.sync.UserDataStore;
import app.util.PreferenceStore;

import com.dradanor.orunningplus.function.zennoVia.PhysiologyGoalsSettingRemindActivity;
import com.dradanor.orunningplus.view.PickerView.listener.OnOptionsSelectListener;
import com.dradanor.orunningplus.view.them.ThemeTextView;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CycleTimeSelectListener implements OnOptionsSelectListener {

    public final PhysiologyGoalsSettingRemindActivity activity;
    public final List hours;
    public final List minutes;
    /**
     * Snapshot of the activity's selectedTimeIndex, taken when this listener was built.
     */
    public final int selectedIndex;


    public CycleTimeSelectListener(int selectedIndex, PhysiologyGoalsSettingRemindActivity activity, List hours, List minutes) {
        this.selectedIndex = selectedIndex;
        this.activity = activity;
        this.hours = hours;
        this.minutes = minutes;
    }


    @Override
    public final void onOptionsSelect(int option_1, int option_2, int option_3, View view) {

                // Acts only if the activity's time index still equals the captured one.
                if (selectedIndex == activity.selectedTimeIndex) {
                    Intrinsics.checkNotNull(hours);
                    // Each wheel holds numeric strings: option_1 indexes hours and option_2
                    // indexes minutes.
                    activity.hour = Integer.parseInt((String) hours.get(option_1));
                    Intrinsics.checkNotNull(minutes);

                    activity.minute = Integer.parseInt((String) minutes.get(option_2));

                    int hour = activity.hour;
                    // pad single-digit hour and minute with a leading zero
                    if (hour < 10 && activity.minute < 10) {

                        // Both values below ten: the hour gets a leading '0' and " : 0" precedes
                        // the minute, so 7 and 5 build "07 : 0" before the minute is appended.
                        activity.timeText = AppUtils.appendIntChar(AppUtils.newBuilderChar('0').append(activity.hour).append(" : 0"), activity.minute, ' ');
                    } else if (hour >= 10 && activity.minute < 10) {
                        // Two-digit hour and one-digit minute: 14 and 5 build "14 : 0" before the
                        // minute.
                        activity.timeText = AppUtils.appendIntChar(new StringBuilder().append(activity.hour).append(" : 0"), activity.minute, ' ');
                    } else if (hour < 10 && activity.minute >= 10) {
                        // One-digit hour and two-digit minute: 7 and 30 build "07 : " before the
                        // minute.
                        activity.timeText = AppUtils.appendIntChar(AppUtils.newBuilderChar('0').append(activity.hour).append(" : "), activity.minute, ' ');
                    } else {
                        // Both values two-digit, so no padding is added: 14 and 30 build "14 : ".
                        activity.timeText = AppUtils.appendIntChar(new StringBuilder().append(activity.hour).append(" : "), activity.minute, ' ');
                    }
                    ((ThemeTextView) activity._$_findCachedViewById(ViewIds.tv_time_remindertime)).setText(activity.timeText);
                    // The formatted text and the numeric hour and minute are all stored, so
                    // readers of the bean can use either form.
                    activity.menstruationBean.setEndTime(activity.timeText);
                    activity.menstruationBean.setEndHour(activity.hour);
                    activity.menstruationBean.setEndMinute(activity.minute);
                    UserDataStore.getInstance().saveMenstruation(activity.menstruationBean);
                    // Same first-setup check as for the cycle length. The flag defaults to true
                    // when it is unset.
                    if (PreferenceStore.instance.getBoolean("first_womens_health_setting", true)) {
                        activity.showFirstSetup();

                    }
                }
            }
        }
