package app.contacts.sync

import com.dradanor.orunningplus.bean.ContactBean
import io.realm.RealmQuery

/**
 * 删除联系人的查询
 */
class ContactDeleteQuery(val item: ContactBean) : (RealmQuery<ContactBean>) -> Unit {
    /**
     * Filters the query by the contact's name and phone.
     */
    override fun invoke(query: RealmQuery<ContactBean>) {
        // Applies the item's name first and then its phone, both as given at construction.
        query.equalTo("contactName", item.contactName)
        query.equalTo("contactPhone", item.contactPhone)
    }
}
