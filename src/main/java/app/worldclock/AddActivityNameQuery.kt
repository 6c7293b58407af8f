package app.worldclock

import com.dradanor.orunningplus.function.worldClock.WorldClockAddActivity
import io.realm.RealmQuery

class AddActivityNameQuery(
    private val activity: WorldClockAddActivity
) : (RealmQuery<*>) -> Unit {

    override fun invoke(query: RealmQuery<*>) {
        // Matches stored names against the selected row's name.
        query.equalTo("name", activity.filteredClocks[activity.selectedPosition].name)
    }

}
