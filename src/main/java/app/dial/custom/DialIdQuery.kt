/*
 * Adds an equality condition on dialId to a ZdDialModel query, using the activity's dialId at the
 * moment of invocation.
 */
package app.dial.custom

import com.dradanor.orunningplus.bean.ZdDialModel
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import io.realm.RealmQuery

class DialIdQuery(private val activity: CustomDialActivity) : (RealmQuery<ZdDialModel>) -> Unit {
    override fun invoke(query: RealmQuery<ZdDialModel>) {
        query.equalTo("dialId", activity.dialId)
    }
}
