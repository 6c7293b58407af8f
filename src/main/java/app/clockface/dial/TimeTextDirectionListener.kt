package app.clockface.dial

import com.dradanor.orunningplus.function.main.clockface.CustomClockFaceActivity

/** The time text of the custom dial settled at a place: the screen sends the dial with it. */
class TimeTextDirectionListener(private val activity: CustomClockFaceActivity) : (Int) -> Unit {
    override fun invoke(place: Int) {
        activity.selectedIndex = place
    }
}
