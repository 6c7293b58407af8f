package app.worldclock

import com.dradanor.orunningplus.function.worldClock.WorldClockAbbreviationActivity
import com.dradanor.orunningplus.function.worldClock.WorldClockBean
import io.realm.RealmQuery

class AbbreviationDeleteThree(
    private val activity: WorldClockAbbreviationActivity
) : (RealmQuery<WorldClockBean>) -> Unit {
    override fun invoke(p1: RealmQuery<WorldClockBean>) {
        // Filters the query to clocks named like the selected bean.
        p1.equalTo("name", activity.selectedBean?.name)
    }
}
