/*
 * Replaces every stored ZdDialEntity with the dials listed in one ZdDialInfo, then asks the dial
 * screen to refresh. Each prefab id is written with type 0 and each customized id with type 1, all
 * tagged with the info's MAC address through DialInsertLambda.
 */
package app.dial.listeners

import com.dradanor.orunningplus.bean.ZdDialEntity
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.vicpin.krealmextensions.deleteAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DialSaveCoroutine(private val zdDialInfo: ZdDialInfo) {
    suspend fun saveZdDialEntity1() = coroutineScope {
        // Clearing first means dials missing from this info do not survive the save.
        ZdDialEntity().deleteAll()
        val macAddress = zdDialInfo.macAddress
        val dialCustomizeList = zdDialInfo.dialCustomizeList
        val dialPrefabList = zdDialInfo.dialPrefabList
        val insert = DialInsertLambda(macAddress)

        // dial type 0 for prefab dials, 1 for customized dials
        dialPrefabList?.forEach { dialId: Long -> insert(dialId, 0) }
        // A null list is skipped, so that dial type simply gets no rows.
        dialCustomizeList?.forEach { dialId: Long -> insert(dialId, 1) }

        // The refresh event is posted on the main thread, and only after every insert has
        // finished.
        withContext(Dispatchers.Main) {
            DialRefreshCoroutine().refresh()
        }
    }
}
