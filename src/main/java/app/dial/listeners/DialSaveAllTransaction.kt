package app.dial.listeners

import com.vicpin.krealmextensions.RealmExtensionsKt
import m.e.k0
import m.e.y0

class DialSaveAllTransaction(private val saveAll: Collection<y0>) : (k0) -> Unit {
    override fun invoke(realm: k0) {
        // first() throws on an empty collection, so at least one object must be passed.
        if (RealmExtensionsKt.h(saveAll.first()))
            RealmExtensionsKt.f(saveAll, realm)
        saveAll.forEach {
            if (RealmExtensionsKt.d(it, realm))
                realm.t(it)
            else
                realm.s(it)
        }
    }
}
