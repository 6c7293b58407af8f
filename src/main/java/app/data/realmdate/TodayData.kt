package app.data.realmdate

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the Today list: itemType picks the card layout. itemData may be null.
 */
class TodayData(override var itemType: Int, var itemData: Any?) : MultiItemEntity {

    override fun toString(): String {
        // The leading newline puts each item on its own line when a list is logged.
        return "\nTodayData(itemType=$itemType, itemData=$itemData)"
    }


}
