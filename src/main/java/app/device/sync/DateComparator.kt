/*
 * Orders HashMap items by the Date stored under "date"; a missing or non-Date entry fails the
 * cast.
 */
package app.device.sync

import java.util.Date
import java.util.HashMap

class DateComparator<T> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        val hashMap = t1 as HashMap<String, Any>
        val hashMap2 = t2 as HashMap<String, Any>
        return compareValues(hashMap["date"] as Date, hashMap2["date"] as Date)
    }
}
