/*
 * Switches the motion-settings screen between its distance, time and calories settings when a tab
 * selection ends, at indices 0, 1 and 2. Each case shows the stored preference value in the main
 * text, with a default when nothing is stored, and loads the matching picker data from the
 * activity. Any other index changes nothing, and start-of-selection events are ignored.
 */
package app.alnolia.listener

import com.dradanor.orunningplus.function.main.alnoLia.MotionSettingsActivity
import com.dradanor.orunningplus.view.PickerScrollView.PickerScrollView
import com.dradanor.orunningplus.view.navigationtabstrip.NavigationTabStrip
import com.dradanor.orunningplus.view.them.ThemeTextView
import app.core.ViewIds
import app.util.PreferenceStore

class MotionTabSelectListener(private val activity: MotionSettingsActivity) : NavigationTabStrip.OnTabStripSelectedIndexListener {

    override fun onStartTabSelected(title: String, index: Int) {

    }

    override fun onEndTabSelected(title: String, index: Int) {
        when (index) {
            0 -> {
                // The float is shown with Float.toString, so the default 6f appears as "6.0".
                activity.findViewById<ThemeTextView>(ViewIds.tv_text_main).text = PreferenceStore.getFloat("VOICE_DISTANCE", 6f).toString()
                activity.findViewById<PickerScrollView>(ViewIds.pv_test).setData(activity.distanceData)
            }
            1 -> {
                val time = PreferenceStore.getInt("VOICE_TIME", 40 * 60)
                // Seconds become hours and whole minutes: the default 2400 shows "00:40:00".
                activity.findViewById<ThemeTextView>(ViewIds.tv_text_main).text = "%02d:%02d:00".format(time / 3600, time / 60 % 60)
                activity.findViewById<PickerScrollView>(ViewIds.pv_test).setData(activity.timeData)
            }
            2 -> {
                // Calories fall back to 600 when nothing is stored.
                activity.findViewById<ThemeTextView>(ViewIds.tv_text_main).text = PreferenceStore.getInt("VOICE_CALORIES", 600).toString()
                activity.findViewById<PickerScrollView>(ViewIds.pv_test).setData(activity.caloriesData)
            }
        }
    }
}
