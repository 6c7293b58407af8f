package app.data.realmdate

import h.h.a.c.a.b.b_2

/**
 * a() returns itemType. itemData may be null.
 */
class TodayData(var itemType: Int, var itemData: Any?) : b_2 {
    override fun a(): Int {
        return itemType
    }

    override fun toString(): String {
        // The leading newline puts each item on its own line when a list is logged.
        return "\nTodayData(itemType=$itemType, itemData=$itemData)"
    }


}
