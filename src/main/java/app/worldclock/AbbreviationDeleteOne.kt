/*
 * Narrows a WorldClockBean Realm query to records whose name equals the activity's selectedBean
 * name.
 */
package app.worldclock

import com.dradanor.orunningplus.function.worldClock.WorldClockAbbreviationActivity
import com.dradanor.orunningplus.function.worldClock.WorldClockBean
import io.realm.RealmQuery

class AbbreviationDeleteOne(
    private val activity: WorldClockAbbreviationActivity
) : (RealmQuery<WorldClockBean>) -> Unit {
    override fun invoke(query: RealmQuery<WorldClockBean>) {
        // selectedBean is read on each call, not at construction; when it is null, null is the
        // compared value.
        query.equalTo("name", activity.selectedBean?.name)
    }
}
