/*
 * Orders ContactBean items by contactName with null names first; elements of any other type fail
 * the cast.
 */
package app.device.sync

import com.dradanor.orunningplus.bean.ContactBean

internal class ContactNameSorter<T> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        val contactBean = t1 as ContactBean
        val contactBean2 = t2 as ContactBean
        return compareValues(contactBean.contactName, contactBean2.contactName)
    }
}
