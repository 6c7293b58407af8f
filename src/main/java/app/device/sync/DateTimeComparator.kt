/*
 * Orders HashMap items by the moment built from their year, month, day, hour, minute and second
 * entries, each of which must be present as an Int.
 */
package app.device.sync

import java.util.Calendar
import java.util.HashMap

class DateTimeComparator<T> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        val hashMap = t1 as HashMap<String, Any>
        val calendar = Calendar.getInstance()
        // Calendar months start at 0, so a stored month of 3 is set as index 2, which is March;
        // the indexed set writes all six fields in one call.
        calendar[hashMap["year"] as Int, (hashMap["month"] as Int) - 1, hashMap["day"] as Int, hashMap["hour"] as Int, hashMap["minute"] as Int] = hashMap["second"] as Int
        val time = calendar.time
        val hashMap2 = t2 as HashMap<String, Any>
        val calendar2 = Calendar.getInstance()
        calendar2[hashMap2["year"] as Int, (hashMap2["month"] as Int) - 1, hashMap2["day"] as Int, hashMap2["hour"] as Int, hashMap2["minute"] as Int] = hashMap2["second"] as Int
        return compareValues(time, calendar2.time)
    }
}
