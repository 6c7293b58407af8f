/*
 * Invoked like a function, it saves one new ZdDialEntity holding the stored MAC address and the
 * given dial id and dial type.
 */
package app.dial.listeners

import com.dradanor.orunningplus.bean.ZdDialEntity
import com.vicpin.krealmextensions.save

class DialInsertLambda(private val macAddress: String?) {
    operator fun invoke(dialId: Long, dialType: Int) {
        val entity = ZdDialEntity().apply {
            id = incrementaID()
            // The labelled this picks the constructor value, since the entity's own macAddress
            // field would otherwise shadow it.
            this.macAddress = this@DialInsertLambda.macAddress
            this.dialId = dialId
            this.dialType = dialType
        }
        entity.save()
    }
}
