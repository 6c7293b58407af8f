/*
 * Realm query filter that keeps only ZdDialModel rows whose dialId equals the activity's dialId,
 * read each time the query runs.
 */
package app.dial.custom

import com.dradanor.orunningplus.bean.ZdDialModel
import com.dradanor.orunningplus.function.dialNewDesign.CustomDialActivity
import io.realm.RealmQuery

/**
 * 按当前表盘id查询
 */
class DialIdFirstQuery(private val activity: CustomDialActivity) : (RealmQuery<ZdDialModel>) -> Unit {
    override fun invoke(query: RealmQuery<ZdDialModel>) {
        query.equalTo("dialId",activity.dialId)
    }
}
